/*
 * Stand-in for the school server's course-registration routes (part of the replacement server in
 * SchoolServer.java; no part of the app). From stubs/server/data/registration.json: each student's
 * registration settings ("registrations"), the courses offered per program, semester and level
 * ("registrationCourses") and the courses registered ("registeredCourses"), which submissions and
 * drops change.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class RegistrationRoutes {

    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII"};

    static void register(SchoolServer s) {
        s.route("GET", "/api/v1/courses/registration/details/{}", r -> details(s, r.params[0]));
        s.route("POST", "/api/v1/courses/registration", r -> submit(s, r));
        s.route("DELETE", "/api/v1/courses/registration/{}/{}", r -> drop(s, r));
    }

    /** The student's registration settings with the offered, outstanding and registered courses. */
    private static Object details(SchoolServer s, String studentId) {
        JsonObject reg = registration(s, studentId);
        if (reg == null) {
            return new SchoolServer.Reply(404, SchoolServer.error("no registration for " + studentId));
        }
        String session = reg.get("session").getAsString();
        String semester = reg.get("semester").getAsString();

        JsonObject out = new JsonObject();
        JsonObject definition = new JsonObject();
        definition.addProperty("description", semester);
        JsonObject semesterOfRegistration = new JsonObject();
        semesterOfRegistration.add("semesterDefinition", definition);
        semesterOfRegistration.addProperty("session", session);
        out.add("semesterOfRegistration", semesterOfRegistration);
        JsonObject level = new JsonObject();
        level.addProperty("order", reg.get("level").getAsInt());
        out.add("levelOfRegistration", level);
        out.add("maxRegUnits", reg.get("maxRegUnits"));
        out.add("sessionRegMode", reg.get("sessionRegMode"));
        out.add("closedRegistration", reg.get("closedRegistration"));
        JsonObject access = new JsonObject();
        access.add("normalRegAccessOpen", reg.get("normalRegAccessOpen"));
        access.add("normalFeesVerified", reg.get("normalFeesVerified"));
        out.add("registrationAccess", access);

        JsonArray configurations = new JsonArray();
        for (JsonElement e : s.where("registrationCourses", "program", reg.get("program").getAsString())) {
            configurations.add(configuration(e.getAsJsonObject(), session));
        }
        out.add("courseConfigurations", configurations);

        JsonArray sessionCourses = new JsonArray();
        JsonArray semesterCourses = new JsonArray();
        int sessionUnits = 0;
        int semesterUnits = 0;
        for (JsonObject registered : registered(s, studentId, session)) {
            JsonObject course = course(s, registered.get("courseId").getAsString());
            int units = course.get("units").getAsInt();
            JsonObject item = new JsonObject();
            item.add("courseId", course.get("courseId"));
            item.addProperty("units", units);
            item.addProperty("sessionId", session);
            item.add("semester", description(registered.get("semesterId").getAsString()));
            item.add("course", courseDetails(course));
            sessionCourses.add(item);
            sessionUnits += units;
            if (registered.get("semesterId").getAsString().equalsIgnoreCase(semester)) {
                semesterCourses.add(item);
                semesterUnits += units;
            }
        }
        out.add("sessionRegisteredCourses", sessionCourses);
        out.add("semesterRegisteredCourses", semesterCourses);
        out.addProperty("totalSessionRegisteredUnits", sessionUnits);
        out.addProperty("totalSemesterRegisteredUnits", semesterUnits);

        JsonElement result = reg.get("result");
        if (result == null || result.isJsonNull()) {
            out.add("mostRecentResult", JsonNull.INSTANCE);
        } else {
            JsonObject outstanding = new JsonObject();
            outstanding.add("carryOverCourses", outstandingList(s, result.getAsJsonObject().getAsJsonArray("carryOverCourses")));
            JsonObject arrears = new JsonObject();
            arrears.add("coreCourses", outstandingList(s, result.getAsJsonObject().getAsJsonArray("coreArrears")));
            outstanding.add("courseArears", arrears);
            JsonObject recent = new JsonObject();
            recent.add("outstandingCourses", outstanding);
            out.add("mostRecentResult", recent);
        }
        return out;
    }

    /** Adds the listed courses to each student's registered courses, within the unit limit. */
    private static Object submit(SchoolServer s, SchoolServer.Request r) {
        if (r.user == null) {
            return new SchoolServer.Reply(401, SchoolServer.error("sign in first"));
        }
        JsonArray added = new JsonArray();
        for (JsonElement e : r.body.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String studentId = item.get("studentId").getAsString();
            String courseId = item.get("courseId").getAsString();
            String semesterId = item.get("semesterId").getAsString();
            JsonObject reg = registration(s, studentId);
            if (reg == null || !studentId.equalsIgnoreCase(r.user.get("username").getAsString())) {
                return new SchoolServer.Reply(403, SchoolServer.error("not your registration"));
            }
            if (!reg.get("normalRegAccessOpen").getAsBoolean() || !reg.get("normalFeesVerified").getAsBoolean()) {
                return new SchoolServer.Reply(403, SchoolServer.error("registration is not open to " + studentId));
            }
            String session = reg.get("session").getAsString();
            boolean sessionMode = reg.get("sessionRegMode").getAsBoolean();
            // In session mode only the exact names "First" and "Second" pass, and case counts.
            // Otherwise the semester must match the registration's semester, ignoring case.
            boolean semesterOk = sessionMode ? semesterId.equals("First") || semesterId.equals("Second")
                    : semesterId.equalsIgnoreCase(reg.get("semester").getAsString());
            if (!session.equals(item.get("sessionId").getAsString()) || !semesterOk) {
                return new SchoolServer.Reply(400, SchoolServer.error("not the session or semester of registration"));
            }
            JsonObject course = course(s, courseId);
            if (course == null || !course.get("program").getAsString().equals(reg.get("program").getAsString())) {
                return new SchoolServer.Reply(400, SchoolServer.error(courseId + " is not offered to " + studentId));
            }
            // A course already registered this session, or already added earlier in the same
            // batch, is skipped without an error.
            if (!isRegistered(s, studentId, courseId, session) && !contains(added, studentId, courseId)) {
                JsonObject registered = new JsonObject();
                registered.addProperty("studentId", studentId);
                registered.addProperty("courseId", course.get("courseId").getAsString());
                registered.addProperty("semesterId", semesterId);
                registered.addProperty("sessionId", session);
                added.add(registered);
            }
        }
        // the limit holds for the session in session mode, for the semester otherwise
        for (JsonElement e : added) {
            String studentId = e.getAsJsonObject().get("studentId").getAsString();
            JsonObject reg = registration(s, studentId);
            String semester = reg.get("sessionRegMode").getAsBoolean() ? null : reg.get("semester").getAsString();
            int units = 0;
            for (JsonObject registered : registered(s, studentId, reg.get("session").getAsString())) {
                if (semester == null || registered.get("semesterId").getAsString().equalsIgnoreCase(semester)) {
                    units += course(s, registered.get("courseId").getAsString()).get("units").getAsInt();
                }
            }
            for (JsonElement a : added) {
                if (a.getAsJsonObject().get("studentId").getAsString().equals(studentId)) {
                    units += course(s, a.getAsJsonObject().get("courseId").getAsString()).get("units").getAsInt();
                }
            }
            // The limit itself is allowed. With 18 units registered, 6 added and a maximum of 24,
            // the total is 24 and passes; one more unit would give 25, which is rejected.
            if (units > reg.get("maxRegUnits").getAsInt()) {
                return new SchoolServer.Reply(400, SchoolServer.error(units + " units is more than the "
                        + reg.get("maxRegUnits").getAsInt() + " allowed"));
            }
        }
        s.data.getAsJsonArray("registeredCourses").addAll(added);
        return null;
    }

    /** Drops one registered course; outstanding courses stay while registration is closed. */
    private static Object drop(SchoolServer s, SchoolServer.Request r) {
        String courseId = r.params[0];
        String studentId = r.params[1];
        JsonObject reg = registration(s, studentId);
        if (r.user == null || reg == null || !studentId.equalsIgnoreCase(r.user.get("username").getAsString())) {
            return new SchoolServer.Reply(403, SchoolServer.error("not your registration"));
        }
        if (!reg.get("normalRegAccessOpen").getAsBoolean()) {
            return new SchoolServer.Reply(403, SchoolServer.error("registration is not open to " + studentId));
        }
        JsonElement result = reg.get("result");
        // Outstanding courses are protected only while registration is closed and a result exists.
        // Otherwise they can be dropped like any other course.
        if (reg.get("closedRegistration").getAsBoolean() && result != null && !result.isJsonNull()) {
            for (String list : new String[]{"carryOverCourses", "coreArrears"}) {
                for (JsonElement outstanding : result.getAsJsonObject().getAsJsonArray(list)) {
                    if (outstanding.getAsString().equalsIgnoreCase(courseId)) {
                        return new SchoolServer.Reply(403, SchoolServer.error(courseId + " is outstanding and can't be dropped"));
                    }
                }
            }
        }
        JsonArray all = s.data.getAsJsonArray("registeredCourses");
        for (int i = 0; i < all.size(); i++) {
            JsonObject registered = all.get(i).getAsJsonObject();
            if (registered.get("studentId").getAsString().equalsIgnoreCase(studentId)
                    && registered.get("courseId").getAsString().equalsIgnoreCase(courseId)
                    && registered.get("sessionId").getAsString().equals(reg.get("session").getAsString())) {
                // Only the first matching record is removed.
                all.remove(i);
                return null;
            }
        }
        return new SchoolServer.Reply(404, SchoolServer.error(courseId + " is not registered"));
    }

    private static JsonObject registration(SchoolServer s, String studentId) {
        JsonArray found = s.where("registrations", "studentId", studentId);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject course(SchoolServer s, String courseId) {
        JsonArray found = s.where("registrationCourses", "courseId", courseId);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static java.util.List<JsonObject> registered(SchoolServer s, String studentId, String session) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.where("registeredCourses", "studentId", studentId)) {
            if (e.getAsJsonObject().get("sessionId").getAsString().equals(session)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean isRegistered(SchoolServer s, String studentId, String courseId, String session) {
        for (JsonObject registered : registered(s, studentId, session)) {
            if (registered.get("courseId").getAsString().equalsIgnoreCase(courseId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonArray added, String studentId, String courseId) {
        for (JsonElement e : added) {
            if (e.getAsJsonObject().get("studentId").getAsString().equals(studentId)
                    && e.getAsJsonObject().get("courseId").getAsString().equalsIgnoreCase(courseId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject configuration(JsonObject course, String session) {
        JsonObject level = new JsonObject();
        int order = course.get("level").getAsInt();
        level.addProperty("order", order);
        // Level 3 gives "PART III". A level outside 1 to 7 throws ArrayIndexOutOfBoundsException.
        level.addProperty("description", "PART " + ROMAN[order - 1]);
        JsonObject out = new JsonObject();
        out.add("courseId", course.get("courseId"));
        out.add("units", course.get("units"));
        out.addProperty("sessionId", session);
        out.add("semester", description(course.get("semester").getAsString()));
        out.add("level", level);
        out.add("course", courseDetails(course));
        return out;
    }

    private static JsonObject courseDetails(JsonObject course) {
        JsonObject out = new JsonObject();
        out.add("title", course.get("title"));
        // The course code shown is the course's id.
        out.add("courseCode", course.get("courseId"));
        out.add("units", course.get("units"));
        out.add("courseCategory", course.get("courseCategory"));
        return out;
    }

    private static JsonObject description(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("description", text);
        return out;
    }

    private static JsonArray outstandingList(SchoolServer s, JsonArray courseIds) {
        JsonArray out = new JsonArray();
        for (JsonElement id : courseIds) {
            JsonObject course = course(s, id.getAsString());
            JsonObject item = new JsonObject();
            item.add("courseCode", course.get("courseId"));
            item.add("title", course.get("title"));
            item.add("units", course.get("units"));
            out.add(item);
        }
        return out;
    }
}
