/*
 * Part of the stand-in school server (see SchoolServer): the lecturer's writes to the lecture
 * schedules. They change the "schedules" array of the server's data, which the
 * lecture lists read.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class ScheduleRoutes {

    static void register(SchoolServer s) {
        s.route("POST", "/api/v1/schedules", r -> create(s, r));
        s.route("PUT", "/api/v1/schedules", r -> update(s, r));
        s.route("DELETE", "/api/v1/schedules/{}", r -> delete(s, r));
    }

    /** Stores a new lecture with the next free lectureId and answers with it. */
    private static Object create(SchoolServer s, SchoolServer.Request r) {
        JsonObject body = r.body.getAsJsonObject();
        if (!body.has("courseId") || body.get("courseId").isJsonNull()
                || !body.has("lectureTime") || body.get("lectureTime").isJsonNull()) {
            return new SchoolServer.Reply(400, SchoolServer.error("courseId and lectureTime are required"));
        }
        JsonArray schedules = s.data.getAsJsonArray("schedules");
        int next = 1;
        for (JsonElement e : schedules) {
            next = Math.max(next, e.getAsJsonObject().get("lectureId").getAsInt() + 1);
        }
        JsonObject lecture = body.deepCopy();
        lecture.addProperty("lectureId", next);
        schedules.add(lecture);
        return lecture;
    }

    /** Changes the given fields of the lecture named by the body's lectureId. */
    private static Object update(SchoolServer s, SchoolServer.Request r) {
        JsonObject body = r.body.getAsJsonObject();
        JsonObject lecture = find(s, body.get("lectureId").getAsString());
        if (lecture == null) {
            return new SchoolServer.Reply(404, SchoolServer.error("no such lecture"));
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                lecture.add(e.getKey(), e.getValue());
            }
        }
        return lecture;
    }

    private static Object delete(SchoolServer s, SchoolServer.Request r) {
        JsonObject lecture = find(s, r.params[0]);
        if (lecture == null) {
            return new SchoolServer.Reply(404, SchoolServer.error("no such lecture"));
        }
        s.data.getAsJsonArray("schedules").remove(lecture);
        JsonObject out = new JsonObject();
        out.addProperty("detail", "lecture deleted");
        return out;
    }

    private static JsonObject find(SchoolServer s, String lectureId) {
        JsonArray found = s.where("schedules", "lectureId", lectureId);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }
}
