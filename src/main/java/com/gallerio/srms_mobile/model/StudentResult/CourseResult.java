/*
 * Holds a result record as returned in JSON: matricNo, name, semester and session strings, a
 * Level, two lists of per-course entries, boxed Integer and Double values from rcu through
 * prevCgpa, remarks and classOfDegree, an OutstandingCourses object and three Boolean flags. Gson
 * fills the fields by their @SerializedName keys, and the class also travels between Android
 * components as a Parcelable. The Parcel constructor reads the 25 values in exactly the order
 * writeToParcel writes them, so both must change together. Nested objects and list elements go
 * through writeValue or writeList, which record each value's type so it can be rebuilt with the
 * given class loader.
 */
package com.gallerio.srms_mobile.model.StudentResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CourseResult implements Parcelable {
    @Expose
    @SerializedName("matricNo")
    private String matricNo;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("semester")
    private String semester;
    @Expose
    @SerializedName("session")
    private String session;
    /**
     * Written with writeValue, so Level must be a type Parcel.writeValue accepts, such as a
     * Parcelable or Serializable; otherwise writeToParcel throws at runtime.
     */
    @Expose
    @SerializedName("level")
    private Level level;
    /**
     * The null initializer only applies when a constructor runs; after a Parcel round trip this
     * list is never null, because the Parcel constructor always allocates one before readList.
     */
    @Expose
    @SerializedName("cumulativeCourseResults")
    private List<CumulativeCourseResult> cumulativeCourseResults = null;
    /**
     * The numeric fields are boxed Integer and Double, so an absent JSON value remains null, and
     * callers that unbox them must check for null first.
     */
    @Expose
    @SerializedName("rcu")
    private Integer rcu;
    @Expose
    @SerializedName("cue")
    private Integer cue;
    @Expose
    @SerializedName("wgp")
    private Integer wgp;
    @Expose
    @SerializedName("gpa")
    private Double gpa;
    @Expose
    @SerializedName("trcu")
    private Integer trcu;
    @Expose
    @SerializedName("tcue")
    private Integer tcue;
    @Expose
    @SerializedName("twgp")
    private Integer twgp;
    @Expose
    @SerializedName("cgpa")
    private Double cgpa;
    @Expose
    @SerializedName("prevTrcu")
    private Integer prevTrcu;
    @Expose
    @SerializedName("prevTcue")
    private Integer prevTcue;
    @Expose
    @SerializedName("prevTwgp")
    private Integer prevTwgp;
    @Expose
    @SerializedName("prevCgpa")
    private Double prevCgpa;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("classOfDegree")
    private String classOfDegree;
    /**
     * Like level, this goes through writeValue, so its type must be one Parcel.writeValue can
     * marshal or writeToParcel throws.
     */
    @Expose
    @SerializedName("outstandingCourses")
    private OutstandingCourses outstandingCourses;
    /**
     * Boolean rather than boolean, so these three flags each have three states: true, false, or
     * null when the key is absent.
     */
    @Expose
    @SerializedName("repeating")
    private Boolean repeating;
    @Expose
    @SerializedName("withdrawn")
    private Boolean withdrawn;
    @Expose
    @SerializedName("missedSiwes")
    private Boolean missedSiwes;
    @Expose
    @SerializedName("courseResults")
    private List<CourseResultResponse> courseResults = null;

    /**
     * Gives Gson a no-argument constructor to create the instance before it sets the fields; every
     * field starts null.
     */
    public CourseResult() {
    }

    /**
     * Assigns each argument to its field as given; the lists and nested objects are stored by
     * reference, so later changes by the caller show through this object.
     */
    public CourseResult(String matricNo, String name, String semester, String session, Level level, List<CumulativeCourseResult> cumulativeCourseResults, Integer rcu, Integer cue, Integer wgp, Double gpa, Integer trcu, Integer tcue, Integer twgp, Double cgpa, Integer prevTrcu, Integer prevTcue, Integer prevTwgp, Double prevCgpa, String remarks, String classOfDegree, OutstandingCourses outstandingCourses, Boolean repeating, Boolean withdrawn, Boolean missedSiwes, List<CourseResultResponse> courseResults) {
        super();
        this.matricNo = matricNo;
        this.name = name;
        this.semester = semester;
        this.session = session;
        this.level = level;
        this.cumulativeCourseResults = cumulativeCourseResults;
        this.rcu = rcu;
        this.cue = cue;
        this.wgp = wgp;
        this.gpa = gpa;
        this.trcu = trcu;
        this.tcue = tcue;
        this.twgp = twgp;
        this.cgpa = cgpa;
        this.prevTrcu = prevTrcu;
        this.prevTcue = prevTcue;
        this.prevTwgp = prevTwgp;
        this.prevCgpa = prevCgpa;
        this.remarks = remarks;
        this.classOfDegree = classOfDegree;
        this.outstandingCourses = outstandingCourses;
        this.repeating = repeating;
        this.withdrawn = withdrawn;
        this.missedSiwes = missedSiwes;
        this.courseResults = courseResults;
    }

    public String getMatricNo() {
        return matricNo;
    }

    public void setMatricNo(String matricNo) {
        this.matricNo = matricNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSemester() {
        return semester;
    }

    public void setSemester(String semester) {
        this.semester = semester;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<CumulativeCourseResult> getCumulativeCourseResults() {
        return cumulativeCourseResults;
    }

    public void setCumulativeCourseResults(List<CumulativeCourseResult> cumulativeCourseResults) {
        this.cumulativeCourseResults = cumulativeCourseResults;
    }

    public Integer getRcu() {
        return rcu;
    }

    public void setRcu(Integer rcu) {
        this.rcu = rcu;
    }

    public Integer getCue() {
        return cue;
    }

    public void setCue(Integer cue) {
        this.cue = cue;
    }

    public Integer getWgp() {
        return wgp;
    }

    public void setWgp(Integer wgp) {
        this.wgp = wgp;
    }

    public Double getGpa() {
        return gpa;
    }

    public void setGpa(Double gpa) {
        this.gpa = gpa;
    }

    public Integer getTrcu() {
        return trcu;
    }

    public void setTrcu(Integer trcu) {
        this.trcu = trcu;
    }

    public Integer getTcue() {
        return tcue;
    }

    public void setTcue(Integer tcue) {
        this.tcue = tcue;
    }

    public Integer getTwgp() {
        return twgp;
    }

    public void setTwgp(Integer twgp) {
        this.twgp = twgp;
    }

    public Double getCgpa() {
        return cgpa;
    }

    public void setCgpa(Double cgpa) {
        this.cgpa = cgpa;
    }

    public Integer getPrevTrcu() {
        return prevTrcu;
    }

    public void setPrevTrcu(Integer prevTrcu) {
        this.prevTrcu = prevTrcu;
    }

    public Integer getPrevTcue() {
        return prevTcue;
    }

    public void setPrevTcue(Integer prevTcue) {
        this.prevTcue = prevTcue;
    }

    public Integer getPrevTwgp() {
        return prevTwgp;
    }

    public void setPrevTwgp(Integer prevTwgp) {
        this.prevTwgp = prevTwgp;
    }

    public Double getPrevCgpa() {
        return prevCgpa;
    }

    public void setPrevCgpa(Double prevCgpa) {
        this.prevCgpa = prevCgpa;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getClassOfDegree() {
        return classOfDegree;
    }

    public void setClassOfDegree(String classOfDegree) {
        this.classOfDegree = classOfDegree;
    }

    public OutstandingCourses getOutstandingCourses() {
        return outstandingCourses;
    }

    public void setOutstandingCourses(OutstandingCourses outstandingCourses) {
        this.outstandingCourses = outstandingCourses;
    }

    public Boolean getRepeating() {
        return repeating;
    }

    public void setRepeating(Boolean repeating) {
        this.repeating = repeating;
    }

    public Boolean getWithdrawn() {
        return withdrawn;
    }

    public void setWithdrawn(Boolean withdrawn) {
        this.withdrawn = withdrawn;
    }

    public Boolean getMissedSiwes() {
        return missedSiwes;
    }

    public void setMissedSiwes(Boolean missedSiwes) {
        this.missedSiwes = missedSiwes;
    }

    public List<CourseResultResponse> getCourseResults() {
        return courseResults;
    }

    public void setCourseResults(List<CourseResultResponse> courseResults) {
        this.courseResults = courseResults;
    }

    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them;
     * reading one out of place would cast the wrong value and throw ClassCastException or shift
     * every later field.
     */
    protected CourseResult(Parcel in) {
        matricNo = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        semester = (String) in.readValue(String.class.getClassLoader());
        session = (String) in.readValue(String.class.getClassLoader());
        // For a Parcelable value, readValue uses the supplied class loader to load the class whose
        // name was written into the Parcel.
        level = (Level) in.readValue(Level.class.getClassLoader());
        // readList fills an existing list, so one must be there first
        cumulativeCourseResults = new ArrayList<>();
        in.readList(cumulativeCourseResults, CumulativeCourseResult.class.getClassLoader());
        rcu = (Integer) in.readValue(Integer.class.getClassLoader());
        cue = (Integer) in.readValue(Integer.class.getClassLoader());
        wgp = (Integer) in.readValue(Integer.class.getClassLoader());
        gpa = (Double) in.readValue(Double.class.getClassLoader());
        trcu = (Integer) in.readValue(Integer.class.getClassLoader());
        tcue = (Integer) in.readValue(Integer.class.getClassLoader());
        twgp = (Integer) in.readValue(Integer.class.getClassLoader());
        cgpa = (Double) in.readValue(Double.class.getClassLoader());
        prevTrcu = (Integer) in.readValue(Integer.class.getClassLoader());
        prevTcue = (Integer) in.readValue(Integer.class.getClassLoader());
        prevTwgp = (Integer) in.readValue(Integer.class.getClassLoader());
        prevCgpa = (Double) in.readValue(Double.class.getClassLoader());
        remarks = (String) in.readValue(String.class.getClassLoader());
        classOfDegree = (String) in.readValue(String.class.getClassLoader());
        outstandingCourses = (OutstandingCourses) in.readValue(OutstandingCourses.class.getClassLoader());
        repeating = (Boolean) in.readValue(Boolean.class.getClassLoader());
        withdrawn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        missedSiwes = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Same pre-allocation as above; a list written as null comes back here as an empty list
        // rather than null.
        courseResults = new ArrayList<>();
        in.readList(courseResults, CourseResultResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the Parcel layout and must match the Parcel constructor; adding
        // a field means inserting its write and its read at the same position in both.
        dest.writeValue(matricNo);
        dest.writeValue(name);
        dest.writeValue(semester);
        dest.writeValue(session);
        dest.writeValue(level);
        // writeList writes a count followed by each element via writeValue, so every
        // CumulativeCourseResult goes through its own writeToParcel.
        dest.writeList(cumulativeCourseResults);
        dest.writeValue(rcu);
        dest.writeValue(cue);
        dest.writeValue(wgp);
        dest.writeValue(gpa);
        dest.writeValue(trcu);
        dest.writeValue(tcue);
        dest.writeValue(twgp);
        dest.writeValue(cgpa);
        dest.writeValue(prevTrcu);
        dest.writeValue(prevTcue);
        dest.writeValue(prevTwgp);
        dest.writeValue(prevCgpa);
        dest.writeValue(remarks);
        dest.writeValue(classOfDegree);
        dest.writeValue(outstandingCourses);
        dest.writeValue(repeating);
        dest.writeValue(withdrawn);
        dest.writeValue(missedSiwes);
        dest.writeList(courseResults);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the case this bitmask exists to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by the name CREATOR through reflection when unparceling, which is
     * why the unused warning is suppressed; it must stay public static final.
     */
    @SuppressWarnings("unused")
    public static final Creator<CourseResult> CREATOR = new Creator<CourseResult>() {
        @Override
        public CourseResult createFromParcel(Parcel in) {
            return new CourseResult(in);
        }

        // Used by the platform to build a typed array when reading Parcelable arrays; its elements
        // start null.
        @Override
        public CourseResult[] newArray(int size) {
            return new CourseResult[size];
        }
    };

}
