/*
 * Each post is stored without checks; a missing field is kept as JSON null, and the 201 reply has
 * no body.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Feedback: keeps each feedback sent (the reporter, title and message) in the data under
 * "feedback", newest last.
 */
class FeedbackRoutes {

    static void register(SchoolServer s) {
        s.route("POST", "/api/v1/feedback", r -> {
            JsonObject body = r.body.getAsJsonObject();
            JsonObject feedback = new JsonObject();
            feedback.add("idOfReporter", body.get("idOfReporter"));
            feedback.add("emailOfReporter", body.get("emailOfReporter"));
            feedback.add("messageTitle", body.get("messageTitle"));
            feedback.add("messageBody", body.get("messageBody"));
            synchronized (s.data) {
                if (!s.data.has("feedback")) {
                    s.data.add("feedback", new JsonArray());
                }
                s.data.getAsJsonArray("feedback").add(feedback);
            }
            return new SchoolServer.Reply(201, null);
        });
    }
}
