/*
 * Part of the stand-in school server (see SchoolServer): the routes of the lecturer's screens. A
 * lecturer's courses, lectures and course rosters come from the shared data (academics.json);
 * submitted attendance is stored in "attendances" ({lectureId, studentId, attended}), so a
 * lecture's attendance, attendees, absentees and counts read it back.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class LecturerRoutes {

    /** Attendance of a lecture can be taken from its start until this long after (ms). */
    private static final long WINDOW = 8 * 3600000L;

    private LecturerRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("GET", "/api/v1/courses/{}/students/", r -> roster(s, r.params[0]));
        s.route("GET", "/api/v1/courses/{}", r -> courses(s, r.params[0]));
        s.route("GET", "/api/v1/schedules/lecturers/{}", r -> s.where("schedules", "lecturerId", r.params[0]));
        // a lecturer's lectures of one course; the other parts' schedules/courses|students/x are not this
        s.route("GET", "/api/v1/schedules/(?!lecturers/|courses/|students/){}/{}", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("schedules", "lecturerId", r.params[0])) {
                if (e.getAsJsonObject().get("courseId").getAsString().equalsIgnoreCase(r.params[1])) {
                    out.add(e);
                }
            }
            return out;
        });
        s.route("POST", "/api/v1/attendances/", r -> submit(s, r.body.getAsJsonArray()));
        s.route("GET", "/api/v1/attendances/{}/attendees", r -> metrics(s, r.params[0], true));
        s.route("GET", "/api/v1/attendances/{}/absentees", r -> metrics(s, r.params[0], false));
        s.route("GET", "/api/v1/attendances/{}", r -> history(s, r.params[0]));
    }

    /** The courses the staff member teaches, in the shape the app's Courses model reads. */
    private static JsonObject courses(SchoolServer s, String staffId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.where("courses", "lecturer", staffId)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject course = new JsonObject();
            course.add("courseId", c.get("courseId"));
            course.add("courseCode", c.get("courseCode"));
            course.add("title", c.get("title"));
            course.add("units", c.get("units"));
            JsonObject definition = new JsonObject();
            definition.add("id", c.get("semester"));
            JsonObject semester = new JsonObject();
            semester.add("semesterDefinition", definition);
            semester.add("session", c.get("session"));
            JsonObject item = new JsonObject();
            item.add("course", course);
            item.add("groupId", c.get("groupId"));
            item.add("groupDescription", c.get("groupDescription"));
            item.add("semester", semester);
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("courses", list);
        return out;
    }

    /** The students enrolled on the course. */
    private static JsonArray roster(SchoolServer s, String courseId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("enrolments", "courseId", courseId)) {
            JsonObject student = student(s, e.getAsJsonObject().get("studentId").getAsString());
            if (student != null) {
                out.add(student);
            }
        }
        return out;
    }

    private static JsonObject student(SchoolServer s, String studentId) {
        JsonArray found = s.where("students", "studentId", studentId);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject lecture(SchoolServer s, String lectureId) {
        JsonArray found = s.where("schedules", "lectureId", lectureId);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** Whether attendance of the lecture can be taken or changed now. */
    private static boolean open(JsonObject lecture) {
        long time = lecture.get("lectureTime").getAsLong();
        long now = System.currentTimeMillis();
        // Open from lectureTime through eight hours later, both ends included. A lecture starting
        // at 09:00 can be marked until 17:00, and it is closed before it starts.
        return now >= time && now <= time + WINDOW;
    }

    /**
     * [{studentId, lectureId, attended}]. Per lecture, the students sent as attended are
     * present and every other student of the course is absent; earlier records are replaced.
     */
    private static Object submit(SchoolServer s, JsonArray body) {
        Map<String, Map<String, Boolean>> byLecture = new LinkedHashMap<>();
        for (JsonElement e : body) {
            JsonObject mark = e.getAsJsonObject();
            byLecture.computeIfAbsent(mark.get("lectureId").getAsString(), k -> new LinkedHashMap<>())
                    .put(mark.get("studentId").getAsString(), mark.get("attended").getAsBoolean());
        }
        if (byLecture.isEmpty()) {
            return new SchoolServer.Reply(400, SchoolServer.error("no attendance given"));
        }
        JsonArray records = s.data.getAsJsonArray("attendances");
        int present = 0;
        int absent = 0;
        for (Map.Entry<String, Map<String, Boolean>> entry : byLecture.entrySet()) {
            JsonObject lecture = lecture(s, entry.getKey());
            if (lecture == null) {
                return new SchoolServer.Reply(404, SchoolServer.error("lecture not found"));
            }
            if (!open(lecture)) {
                return new SchoolServer.Reply(400, SchoolServer.error("attendance of this lecture can no longer be taken"));
            }
        }
        // Every lecture is checked in the loop above before any record is touched, so one unknown
        // or closed lecture in the batch leaves all records unchanged.
        for (Map.Entry<String, Map<String, Boolean>> entry : byLecture.entrySet()) {
            String lectureId = entry.getKey();
            Map<String, Boolean> marks = new LinkedHashMap<>();
            for (JsonElement e : roster(s, lecture(s, lectureId).get("courseId").getAsString())) {
                marks.put(e.getAsJsonObject().get("studentId").getAsString(), false);
            }
            // Marks that were sent override the roster's default of absent. A sent student who is
            // not on the roster is still stored.
            marks.putAll(entry.getValue());
            // Walks backwards so that removing an entry does not shift the entries still to be
            // checked.
            for (int i = records.size() - 1; i >= 0; i--) {
                if (records.get(i).getAsJsonObject().get("lectureId").getAsString().equals(lectureId)) {
                    records.remove(i);
                }
            }
            for (Map.Entry<String, Boolean> mark : marks.entrySet()) {
                JsonObject record = new JsonObject();
                record.addProperty("lectureId", Integer.parseInt(lectureId));
                record.addProperty("studentId", mark.getKey());
                record.addProperty("attended", mark.getValue());
                records.add(record);
                if (mark.getValue()) {
                    present++;
                } else {
                    absent++;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("detail", "Attendance saved: " + present + " present, " + absent + " absent");
        return out;
    }

    /** The lecture's attendance with its counts; 404 while none has been taken. */
    private static Object history(SchoolServer s, String lectureId) {
        JsonObject lecture = lecture(s, lectureId);
        JsonArray records = s.where("attendances", "lectureId", lectureId);
        if (lecture == null || records.size() == 0) {
            return new SchoolServer.Reply(404, SchoolServer.error("no attendance for this lecture"));
        }
        JsonArray attendances = new JsonArray();
        int present = 0;
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            JsonObject student = student(s, record.get("studentId").getAsString());
            if (student == null) {
                continue;
            }
            JsonObject a = new JsonObject();
            a.add("student", student);
            a.add("lectureSchedule", lecture);
            a.add("present", record.get("attended"));
            a.addProperty("editable", open(lecture));
            attendances.add(a);
            if (record.get("attended").getAsBoolean()) {
                present++;
            }
        }
        JsonObject out = new JsonObject();
        out.add("attendances", attendances);
        out.addProperty("attendeeCount", present);
        // Records whose student is unknown were skipped above, so they count as neither present
        // nor absent.
        out.addProperty("absenteeCount", attendances.size() - present);
        return out;
    }

    /** The students present (or absent) at the lecture. */
    private static JsonArray metrics(SchoolServer s, String lectureId, boolean present) {
        JsonArray out = new JsonArray();
        JsonObject lecture = lecture(s, lectureId);
        for (JsonElement e : s.where("attendances", "lectureId", lectureId)) {
            JsonObject record = e.getAsJsonObject();
            JsonObject student = student(s, record.get("studentId").getAsString());
            if (student != null && record.get("attended").getAsBoolean() == present) {
                JsonObject metric = new JsonObject();
                metric.add("lectureSchedule", lecture);
                metric.add("student", student);
                out.add(metric);
            }
        }
        return out;
    }
}
