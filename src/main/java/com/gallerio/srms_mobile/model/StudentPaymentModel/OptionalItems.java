package com.gallerio.srms_mobile.model.StudentPaymentModel;

/**
 * Only named as a list element type; it has no members.
 */
public class OptionalItems {
}
