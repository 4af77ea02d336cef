/*
 * Has no fields, so reading JSON into it keeps no values.
 */
package com.gallerio.srms_mobile.model.StudentHistory;

public class DepartmentResponse {

}
