package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a fee payment. It ties a student, a fee item, a sub-program, a session and a level
 * to an amount, and carries created and updated fields.
 */
public class SchFeesPayment {

    @SerializedName("studentDto")
    @Expose
    private StudentDto studentDto;
    @SerializedName("schFeesItemDto")
    @Expose
    private SchFeesItemDto schFeesItemDto;
    @SerializedName("subProgramDto")
    @Expose
    private SubProgramDto subProgramDto;
    @SerializedName("sessionDto")
    @Expose
    private SessionDto sessionDto;
    @SerializedName("levelDto")
    @Expose
    private LevelDto levelDto;
    /**
     * This is an Integer, while both fee bill classes use Long. JSON amounts above 2,147,483,647
     * or with a fraction fail the parse, so copying a bill amount here needs a range check. For
     * example, 3,000,000,000 fits a bill but not this field.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    /**
     * Nothing here fills updatedBy or updatedDate when the object changes, so callers must set
     * them.
     */
    @SerializedName("updatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Both dates are boxed Longs and stay null until they are set or read from JSON. Unboxing a
     * null throws NullPointerException.
     */
    @SerializedName("createdDate")
    @Expose
    private Long createdDate;
    @SerializedName("updatedDate")
    @Expose
    private Long updatedDate;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SchFeesPayment() {
    }

    /**
     * 
     * @param amount
     * @param levelDto
     * @param createdBy
     * @param sessionDto
     * @param updatedDate
     * @param subProgramDto
     * @param studentDto
     * @param updatedBy
     * @param createdDate
     * @param schFeesItemDto
     */
    public SchFeesPayment(StudentDto studentDto, SchFeesItemDto schFeesItemDto, SubProgramDto subProgramDto, SessionDto sessionDto, LevelDto levelDto, Integer amount, String updatedBy, String createdBy, Long createdDate, Long updatedDate) {
        // Arguments bind by position in the order of the signature, which differs from the param
        // list above. updatedBy and createdBy are adjacent Strings, and createdDate and
        // updatedDate are adjacent Longs, so swapping either pair still compiles.
        this.studentDto = studentDto;
        this.schFeesItemDto = schFeesItemDto;
        this.subProgramDto = subProgramDto;
        this.sessionDto = sessionDto;
        this.levelDto = levelDto;
        this.amount = amount;
        this.updatedBy = updatedBy;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
    }

    /**
     * 
     * @return
     *     The studentDto
     */
    public StudentDto getStudentDto() {
        return studentDto;
    }

    /**
     * 
     * @param studentDto
     *     The studentDto
     */
    public void setStudentDto(StudentDto studentDto) {
        this.studentDto = studentDto;
    }

    /**
     * 
     * @return
     *     The schFeesItemDto
     */
    public SchFeesItemDto getSchFeesItemDto() {
        return schFeesItemDto;
    }

    /**
     * 
     * @param schFeesItemDto
     *     The schFeesItemDto
     */
    public void setSchFeesItemDto(SchFeesItemDto schFeesItemDto) {
        this.schFeesItemDto = schFeesItemDto;
    }

    /**
     * 
     * @return
     *     The subProgramDto
     */
    public SubProgramDto getSubProgramDto() {
        return subProgramDto;
    }

    /**
     * 
     * @param subProgramDto
     *     The subProgramDto
     */
    public void setSubProgramDto(SubProgramDto subProgramDto) {
        this.subProgramDto = subProgramDto;
    }

    /**
     * 
     * @return
     *     The sessionDto
     */
    public SessionDto getSessionDto() {
        return sessionDto;
    }

    /**
     * 
     * @param sessionDto
     *     The sessionDto
     */
    public void setSessionDto(SessionDto sessionDto) {
        this.sessionDto = sessionDto;
    }

    /**
     * 
     * @return
     *     The levelDto
     */
    public LevelDto getLevelDto() {
        return levelDto;
    }

    /**
     * 
     * @param levelDto
     *     The levelDto
     */
    public void setLevelDto(LevelDto levelDto) {
        this.levelDto = levelDto;
    }

    /**
     * 
     * @return
     *     The amount
     */
    public Integer getAmount() {
        return amount;
    }

    /**
     * 
     * @param amount
     *     The amount
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * 
     * @return
     *     The updatedBy
     */
    public String getUpdatedBy() {
        return updatedBy;
    }

    /**
     * 
     * @param updatedBy
     *     The updatedBy
     */
    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * 
     * @return
     *     The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * 
     * @param createdBy
     *     The createdBy
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * 
     * @return
     *     The createdDate
     */
    public Long getCreatedDate() {
        return createdDate;
    }

    /**
     * 
     * @param createdDate
     *     The createdDate
     */
    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * 
     * @return
     *     The updatedDate
     */
    public Long getUpdatedDate() {
        return updatedDate;
    }

    /**
     * 
     * @param updatedDate
     *     The updatedDate
     */
    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

}
