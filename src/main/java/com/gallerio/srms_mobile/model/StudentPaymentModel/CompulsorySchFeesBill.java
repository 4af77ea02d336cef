/*
 * Holds one compulsory fee bill read by Gson: the fee item, session and level as SchFeesItemDto,
 * SessionDto and LevelDto, plus an amount and who created it and when. It shares JSON keys with
 * OptionalSchFeesBill, but it nests the non-Response DTO types and adds createdDate. Values
 * therefore cannot be moved between the two classes without copying field by field.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompulsorySchFeesBill {

    @SerializedName("schFeesItemDto")
    @Expose
    private SchFeesItemDto schFeesItemDto;
    @SerializedName("sessionDto")
    @Expose
    private SessionDto sessionDto;
    @SerializedName("levelDto")
    @Expose
    private LevelDto levelDto;
    /**
     * This is a Long, while SchFeesPayment in this package keeps amount as an Integer. Moving a
     * value across needs a conversion, and a value above Integer.MAX_VALUE would not fit.
     */
    @SerializedName("amount")
    @Expose
    private Long amount;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;
    /**
     * Kept as the raw number sent in the JSON; nothing in this class converts or checks it.
     */
    @SerializedName("createdDate")
    @Expose
    private Long createdDate;

    /**
     * 
     * @return
     *     The schFeesItemDto
     */
    public SchFeesItemDto getSchFeesItemDto() {
        // Returns the nested object as stored, so changes made through it show in this bill.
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
    public Long getAmount() {
        return amount;
    }

    /**
     * 
     * @param amount
     *     The amount
     */
    public void setAmount(Long amount) {
        this.amount = amount;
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

}
