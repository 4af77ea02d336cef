/*
 * Holds nothing: Gson drops every key of any JSON object read into it.
 */
package com.gallerio.srms_mobile.model;

public class SessionDto {

}
