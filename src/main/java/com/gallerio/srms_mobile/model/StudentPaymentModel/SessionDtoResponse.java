/*
 * Holds a member-free class in the payment model package, with no state.
 */
package com.gallerio.srms_mobile.model.StudentPaymentModel;

public class SessionDtoResponse {
}
