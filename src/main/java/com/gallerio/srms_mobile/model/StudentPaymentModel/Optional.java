package com.gallerio.srms_mobile.model.StudentPaymentModel;

import android.database.Cursor;

import com.gallerio.srms_mobile.data.GallerioDatabaseContract;

/**
 * One row of the optionalpayment table (optional fees and accommodation items). It is read from
 * the database only, never from JSON.
 */
public class Optional {

    public int id;
    private int optional_id;
    private String name;
    private long amount;
    private String description;
    private int selected;
    private String type;

    public Optional() {
    }

    /**
     * Reads the row the cursor currently points at. The projection must hold every column read
     * here, because getColumnIndex returns -1 for a missing one.
     */
    public Optional(Cursor cursor) {
        this.id = cursor.getInt(cursor.getColumnIndex(GallerioDatabaseContract.GallerioEntry.OPTIONAL_PAYMENT_ID));
        this.optional_id = cursor.getInt(cursor.getColumnIndex(GallerioDatabaseContract.GallerioEntry.OPTIONAL_ID));
        this.name = cursor.getString(cursor.getColumnIndex(GallerioDatabaseContract.GallerioEntry.OPTIONAL_PAYMENT_NAME));
        this.amount = cursor.getLong(cursor.getColumnIndex(GallerioDatabaseContract.GallerioEntry.OPTIONAL_PAYMENT_AMOUNT));
        this.description = cursor.getString(cursor.getColumnIndex(GallerioDatabaseContract.GallerioEntry.OPTIONAL_PAYMENT_DESCRIPTION));
        this.selected = cursor.getInt(cursor.getColumnIndex(GallerioDatabaseContract.GallerioEntry.OPTIONAL_PAYMENT_SELECTED));
        this.type = cursor.getString(cursor.getColumnIndex(GallerioDatabaseContract.GallerioEntry.TYPE));
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOptional_id() {
        return optional_id;
    }

    public void setOptional_id(int optional_id) {
        this.optional_id = optional_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
