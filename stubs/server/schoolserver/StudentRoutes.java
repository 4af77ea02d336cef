/*
 * The replacement school server's routes for the student's home: a student's courses,
 * the lectures of a course and of a student, the student's attendance in a course, and the
 * student's confirmation that the lecturer came to a lecture (stored in "lecturerAttendances").
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StudentRoutes {

    static void register(SchoolServer s) {
        s.route("GET", "/api/v1/courses/students/{}", r -> {
            if (s.where("students", "studentId", r.params[0]).size() == 0) {
                return new SchoolServer.Reply(404, SchoolServer.error("no such student"));
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("enrolments", "studentId", r.params[0])) {
                out.addAll(s.where("courses", "courseId", e.getAsJsonObject().get("courseId").getAsString()));
            }
            return out;
        });
        s.route("GET", "/api/v1/schedules/courses/{}", r -> {
            if (s.where("courses", "courseId", r.params[0]).size() == 0) {
                return new SchoolServer.Reply(404, SchoolServer.error("no such course"));
            }
            return s.where("schedules", "courseId", r.params[0]);
        });
        s.route("GET", "/api/v1/schedules/students/{}", r -> {
            if (s.where("students", "studentId", r.params[0]).size() == 0) {
                return new SchoolServer.Reply(404, SchoolServer.error("no such student"));
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("enrolments", "studentId", r.params[0])) {
                out.addAll(s.where("schedules", "courseId", e.getAsJsonObject().get("courseId").getAsString()));
            }
            return out;
        });
        s.route("POST", "/api/v1/attendances/lecturers", r -> {
            JsonObject body = r.body.getAsJsonObject();
            String studentId = body.get("studentId").getAsString();
            SchoolServer.Reply refused = refusal(s, body.get("lectureId").getAsString(), studentId);
            if (refused != null) {
                return refused;
            }
            if (confirmation(s, body.get("lectureId").getAsString(), studentId) != null) {
                return new SchoolServer.Reply(409, SchoolServer.error("this lecture is already confirmed"));
            }
            JsonObject stored = new JsonObject();
            stored.add("lectureId", body.get("lectureId"));
            stored.addProperty("studentId", studentId);
            stored.add("attended", body.get("attended"));
            s.data.getAsJsonArray("lecturerAttendances").add(stored);
            return stored;
        });
        s.route("GET", "/api/v1/attendances/lecturers/{}/{}", r -> {
            SchoolServer.Reply refused = refusal(s, r.params[0], r.params[1]);
            if (refused != null) {
                return refused;
            }
            JsonObject lecture = s.where("schedules", "lectureId", r.params[0]).get(0).getAsJsonObject();
            JsonObject confirmed = confirmation(s, r.params[0], r.params[1]);
            JsonObject out = new JsonObject();
            out.add("lectureSchedule", lecture);
            out.add("staff", s.where("staff", "staffId", lecture.get("lecturerId").getAsString()).get(0));
            out.addProperty("present", confirmed != null && confirmed.get("attended").getAsBoolean());
            out.addProperty("editable", confirmed == null);
            return out;
        });
        s.route("GET", "/api/v1/attendances/{}/{}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("attendances", "studentId", r.params[0])) {
                JsonArray lecture = s.where("schedules", "lectureId", e.getAsJsonObject().get("lectureId").getAsString());
                if (lecture.size() > 0 && lecture.get(0).getAsJsonObject().get("courseId").getAsString().equalsIgnoreCase(r.params[1])) {
                    JsonObject record = new JsonObject();
                    record.add("lectureSchedule", lecture.get(0));
                    record.add("present", e.getAsJsonObject().get("attended"));
                    out.add(record);
                }
            }
            return out;
        });
    }

    /** Why the student may not confirm or read the lecture: it doesn't exist, or isn't of one of the student's courses. */
    private static SchoolServer.Reply refusal(SchoolServer s, String lectureId, String studentId) {
        JsonArray lecture = s.where("schedules", "lectureId", lectureId);
        if (lecture.size() == 0) {
            return new SchoolServer.Reply(404, SchoolServer.error("no such lecture"));
        }
        String courseId = lecture.get(0).getAsJsonObject().get("courseId").getAsString();
        for (JsonElement e : s.where("enrolments", "studentId", studentId)) {
            if (e.getAsJsonObject().get("courseId").getAsString().equalsIgnoreCase(courseId)) {
                return null;
            }
        }
        return new SchoolServer.Reply(403, SchoolServer.error("not a lecture of the student's courses"));
    }

    /** The student's stored confirmation of the lecture, or null. */
    private static JsonObject confirmation(SchoolServer s, String lectureId, String studentId) {
        for (JsonElement e : s.where("lecturerAttendances", "lectureId", lectureId)) {
            if (e.getAsJsonObject().get("studentId").getAsString().equalsIgnoreCase(studentId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
