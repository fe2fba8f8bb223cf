/*
 * Prescription doctor update reply; it adds nothing to BaseResponse and skips unknown keys.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateDoctorInPrescriptionResponse extends BaseResponse {

}
