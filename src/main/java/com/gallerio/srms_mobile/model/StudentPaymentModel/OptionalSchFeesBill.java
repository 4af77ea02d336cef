/*
 * Holds one optional fee bill read by Gson: the fee item, session and level as
 * SchFeesItemDtoResponse, SessionDtoResponse and LevelDtoResponse, plus an amount and a creator.
 * It has no createdDate field, so Gson drops that key if the JSON carries it. It declares no
 * constructor, so every field starts null.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionalSchFeesBill {

    /**
     * Uses the Response variant of the fee item type, unlike CompulsorySchFeesBill, although both
     * read the same schFeesItemDto key.
     */
    @SerializedName("schFeesItemDto")
    @Expose
    private SchFeesItemDtoResponse schFeesItemDto;
    @SerializedName("sessionDto")
    @Expose
    private SessionDtoResponse sessionDto;
    @SerializedName("levelDto")
    @Expose
    private LevelDtoResponse levelDto;
    /**
     * This is a boxed Long and is null when absent, so summing bills by unboxing their amounts
     * throws NullPointerException on a missing one.
     */
    @SerializedName("amount")
    @Expose
    private Long amount;
    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    /**
     * 
     * @return
     *     The schFeesItemDto
     */
    public SchFeesItemDtoResponse getSchFeesItemDto() {
        return schFeesItemDto;
    }

    /**
     * 
     * @param schFeesItemDto
     *     The schFeesItemDto
     */
    public void setSchFeesItemDto(SchFeesItemDtoResponse schFeesItemDto) {
        this.schFeesItemDto = schFeesItemDto;
    }

    /**
     * 
     * @return
     *     The sessionDto
     */
    public SessionDtoResponse getSessionDto() {
        return sessionDto;
    }

    /**
     * 
     * @param sessionDto
     *     The sessionDto
     */
    public void setSessionDto(SessionDtoResponse sessionDto) {
        this.sessionDto = sessionDto;
    }

    /**
     * 
     * @return
     *     The levelDto
     */
    public LevelDtoResponse getLevelDto() {
        return levelDto;
    }

    /**
     * 
     * @param levelDto
     *     The levelDto
     */
    public void setLevelDto(LevelDtoResponse levelDto) {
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

}
