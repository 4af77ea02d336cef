/*
 * Stand-in for the school server's fee routes (the real server can't be had here): a student's
 * bill, accommodation and payments computed from stubs/server/data/payments.json; payment requests
 * recorded and answered with a checkout address of this server (the payment gateway is a billing
 * service, so a request stays unpaid); e-mail updates stored on the user. No part of the app.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class PaymentRoutes {

    static void register(SchoolServer s) {
        s.route("POST", "/api/v1/payments/", r -> makePayment(s, r));
        s.route("GET", "/api/v1/payments/{}", r -> paymentDetails(s, r.params[0]));
        s.route("GET", "/payments/checkout/{}", r -> checkout(s, r.params[0]));
        s.route("PUT", "/api/v1/students", r -> updateEmail(s, r));
    }

    private static JsonObject item(SchoolServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("feeItems")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item as the app reads it: {id, name, description}. */
    private static JsonObject itemDto(JsonObject item) {
        JsonObject dto = new JsonObject();
        dto.add("id", item.get("id"));
        dto.add("name", item.get("name"));
        dto.add("description", item.get("description"));
        return dto;
    }

    private static JsonObject bill(JsonObject item) {
        JsonObject bill = new JsonObject();
        bill.add("schFeesItemDto", itemDto(item));
        bill.add("amount", item.get("amount"));
        return bill;
    }

    private static Object paymentDetails(SchoolServer s, String studentId) {
        JsonObject user = s.user(studentId);
        if (user == null) {
            return new SchoolServer.Reply(404, SchoolServer.error("no student " + studentId));
        }
        JsonArray compulsory = new JsonArray();
        JsonArray optional = new JsonArray();
        JsonArray accommodation = new JsonArray();
        long totalFees = 0;
        for (JsonElement e : s.data.getAsJsonArray("feeItems")) {
            JsonObject item = e.getAsJsonObject();
            switch (item.get("kind").getAsString()) {
                case "compulsory":
                    compulsory.add(bill(item));
                    totalFees += item.get("amount").getAsLong();
                    break;
                case "optional":
                    optional.add(bill(item));
                    break;
                default:
                    JsonObject available = new JsonObject();
                    available.add("schoolFeesItem", itemDto(item));
                    available.add("amount", item.get("amount"));
                    available.add("type", item.get("type"));
                    accommodation.add(available);
            }
        }

        JsonArray made = new JsonArray();
        long compulsoryPaid = 0;
        long optionalPaid = 0;
        for (JsonElement e : s.where("feePayments", "studentId", user.get("username").getAsString())) {
            JsonObject payment = e.getAsJsonObject();
            JsonObject item = item(s, payment.get("itemId").getAsInt());
            long amount = payment.get("amount").getAsLong();
            if (item.get("kind").getAsString().equals("compulsory")) {
                compulsoryPaid += amount;
            } else {
                optionalPaid += amount;
            }
            JsonObject dto = new JsonObject();
            dto.add("name", item.get("name"));
            dto.add("description", item.get("description"));
            JsonObject paid = new JsonObject();
            paid.add("schFeesItemDto", dto);
            paid.addProperty("amount", amount);
            made.add(paid);
        }
        // Only compulsory fees count toward the balance, and it never goes below 0. With fees of
        // 50000 and 60000 paid, the balance is 0 and hasPaid is true; payments for optional items
        // never lower it.
        long balance = Math.max(0, totalFees - compulsoryPaid);

        JsonObject student = new JsonObject();
        student.add("studentId", user.get("username"));
        student.add("emailAddress", user.get("emailAddress"));
        JsonArray profiles = s.where("students", "studentId", user.get("username").getAsString());
        if (profiles.size() > 0) {
            student.add("subProgram", profiles.get(0).getAsJsonObject().get("subProgram"));
        }
        JsonObject policy = s.data.getAsJsonObject("feePolicy");
        JsonObject details = new JsonObject();
        details.add("availableItems", accommodation);

        JsonObject out = new JsonObject();
        out.add("student", student);
        out.addProperty("hasPaid", balance == 0);
        out.add("canMakePartPayment", policy.get("canMakePartPayment"));
        out.add("amountType", policy.get("amountType"));
        out.addProperty("totalFees", totalFees);
        // The minimum due is the whole balance whatever canMakePartPayment says.
        out.addProperty("minimumAmountToPay", balance);
        out.addProperty("balance", balance);
        out.addProperty("totalAmountPaid", compulsoryPaid);
        out.addProperty("totalOptionalFeesPaid", optionalPaid);
        out.add("semester", s.data.get("feeSemester"));
        out.add("compulsorySchFeesBill", compulsory);
        out.add("optionalSchFeesBill", optional);
        out.add("accommodationDetails", details);
        out.add("schFeesPayment", made);
        return out;
    }

    /** Records the request; the billing service settles it later, so it stays unpaid here. */
    private static Object makePayment(SchoolServer s, SchoolServer.Request r) {
        JsonObject request = r.body.getAsJsonObject().deepCopy();
        if (!request.has("studentId") || s.user(request.get("studentId").getAsString()) == null) {
            return new SchoolServer.Reply(404, SchoolServer.error("no such student"));
        }
        JsonArray chosen = request.has("optionalItems") ? request.getAsJsonArray("optionalItems") : new JsonArray();
        for (JsonElement e : chosen) {
            if (!isKind(s, e, "optional")) {
                return new SchoolServer.Reply(400, SchoolServer.error("not an optional item: " + e));
            }
        }
        boolean room = request.has("accommodation") && !request.get("accommodation").isJsonNull();
        if (room && !isKind(s, request.get("accommodation"), "accommodation")) {
            return new SchoolServer.Reply(400, SchoolServer.error("not an accommodation: " + request.get("accommodation")));
        }
        JsonArray requests = s.data.getAsJsonArray("paymentRequests");
        // Ids are the count plus one, so with two requests stored the next is "3". Nothing in this
        // file removes a request, so ids don't repeat here.
        String id = String.valueOf(requests.size() + 1);
        request.addProperty("id", id);
        request.addProperty("status", "UNPAID");
        requests.add(request);
        JsonObject out = new JsonObject();
        out.addProperty("location", s.url() + "payments/checkout/" + id);
        return out;
    }

    private static boolean isKind(SchoolServer s, JsonElement chosen, String kind) {
        JsonObject item = item(s, chosen.getAsJsonObject().get("itemId").getAsInt());
        return item != null && item.get("kind").getAsString().equals(kind);
    }

    /** The checkout page the returned location names: the recorded request. */
    private static Object checkout(SchoolServer s, String id) {
        JsonArray found = s.where("paymentRequests", "id", id);
        return found.size() == 0 ? new SchoolServer.Reply(404, SchoolServer.error("no payment " + id)) : found.get(0);
    }

    private static Object updateEmail(SchoolServer s, SchoolServer.Request r) {
        JsonObject body = r.body.getAsJsonObject();
        JsonObject user = body.has("studentId") ? s.user(body.get("studentId").getAsString()) : null;
        if (user == null) {
            return new SchoolServer.Reply(404, SchoolServer.error("no such student"));
        }
        String email = body.has("emailAddress") && !body.get("emailAddress").isJsonNull()
                ? body.get("emailAddress").getAsString().trim() : "";
        // The only check is that the address contains "@". "a@" passes, while a blank, missing or
        // null address fails.
        if (!email.contains("@")) {
            return new SchoolServer.Reply(400, SchoolServer.error("invalid email address"));
        }
        user.addProperty("emailAddress", email);
        JsonObject out = new JsonObject();
        out.add("studentId", user.get("username"));
        out.addProperty("emailAddress", email);
        return out;
    }
}
