package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Results: a student's semester results, computed from the exam scores of the data
 * (results.json): each course's grade and grade point from the grade scale, each semester's units,
 * weighted grade points and GPA, the totals before and after it (CGPA), and the courses still failed.
 */
class ResultRoutes {

    static void register(SchoolServer s) {
        s.route("GET", "/api/v1/student-result/{}", r -> results(s, r.params[0]));
    }

    /** [CourseResult], oldest semester first. */
    private static JsonArray results(SchoolServer s, String studentId) {
        Map<String, List<JsonObject>> semesters = new LinkedHashMap<>();
        List<String> order = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("semesterOrder")) {
            order.add(e.getAsString());
        }
        List<JsonObject> scores = new ArrayList<>();
        for (JsonElement e : s.where("examScores", "studentId", studentId)) {
            scores.add(e.getAsJsonObject());
        }
        scores.sort((a, b) -> {
            int bySession = a.get("session").getAsString().compareTo(b.get("session").getAsString());
            return bySession != 0 ? bySession
                    : order.indexOf(a.get("semester").getAsString()) - order.indexOf(b.get("semester").getAsString());
        });
        for (JsonObject score : scores) {
            String key = score.get("semester").getAsString() + ", " + score.get("session").getAsString();
            semesters.computeIfAbsent(key, k -> new ArrayList<>()).add(score);
        }

        JsonArray out = new JsonArray();
        int trcu = 0, tcue = 0, twgp = 0;
        Map<String, JsonObject> failed = new LinkedHashMap<>();
        for (Map.Entry<String, List<JsonObject>> semester : semesters.entrySet()) {
            int rcu = 0, cue = 0, wgp = 0;
            JsonArray courses = new JsonArray();
            for (JsonObject score : semester.getValue()) {
                String code = score.get("courseCode").getAsString();
                JsonObject course = s.where("examCourses", "courseCode", code).get(0).getAsJsonObject();
                JsonObject grade = grade(s, score.get("score").getAsInt());
                int units = course.get("units").getAsInt();
                int gp = grade.get("gp").getAsInt();
                rcu += units;
                wgp += units * gp;
                if (gp > 0) {
                    cue += units;
                    failed.remove(code);
                } else {
                    JsonObject carryOver = new JsonObject();
                    carryOver.addProperty("courseCode", code);
                    carryOver.add("session", score.get("session"));
                    carryOver.add("semester", score.get("semester"));
                    failed.put(code, carryOver);
                }
                JsonObject c = new JsonObject();
                c.addProperty("courseCode", code);
                c.add("courseTitle", course.get("courseTitle"));
                c.addProperty("units", units);
                c.add("total", score.get("score"));
                c.add("grade", grade.get("grade"));
                c.addProperty("gp", gp);
                c.addProperty("carryOver", gp == 0);
                courses.add(c);
            }
            JsonObject result = new JsonObject();
            result.addProperty("semester", semester.getKey());
            result.add("session", semester.getValue().get(0).get("session"));
            result.addProperty("rcu", rcu);
            result.addProperty("cue", cue);
            result.addProperty("wgp", wgp);
            result.addProperty("gpa", ratio(wgp, rcu));
            result.addProperty("prevTrcu", trcu);
            result.addProperty("prevTcue", tcue);
            result.addProperty("prevTwgp", twgp);
            result.addProperty("prevCgpa", ratio(twgp, trcu));
            trcu += rcu;
            tcue += cue;
            twgp += wgp;
            result.addProperty("trcu", trcu);
            result.addProperty("tcue", tcue);
            result.addProperty("twgp", twgp);
            result.addProperty("cgpa", ratio(twgp, trcu));
            result.addProperty("remarks", failed.isEmpty() ? "Pass" : "Carry over: " + String.join(", ", failed.keySet()));
            JsonArray carryOvers = new JsonArray();
            failed.values().forEach(carryOvers::add);
            JsonObject arrears = new JsonObject();
            arrears.add("coreCourses", new JsonArray());
            JsonObject outstanding = new JsonObject();
            outstanding.add("carryOverCourses", carryOvers);
            outstanding.add("courseArears", arrears);
            result.add("outstandingCourses", outstanding);
            result.add("cumulativeCourseResults", courses);
            out.add(result);
        }
        return out;
    }

    /** The grade of the scale's highest band that the score reaches. */
    private static JsonObject grade(SchoolServer s, int score) {
        JsonObject best = null;
        for (JsonElement e : s.data.getAsJsonArray("gradeScale")) {
            JsonObject band = e.getAsJsonObject();
            if (score >= band.get("minScore").getAsInt()
                    && (best == null || band.get("minScore").getAsInt() > best.get("minScore").getAsInt())) {
                best = band;
            }
        }
        return best;
    }

    /** Points per unit, to two decimals (0 with no units). */
    private static double ratio(int points, int units) {
        return units == 0 ? 0 : Math.round(points * 100.0 / units) / 100.0;
    }
}
