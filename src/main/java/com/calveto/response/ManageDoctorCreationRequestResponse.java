/*
 * Reply to a doctor creation request that adds no fields to BaseResponse.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageDoctorCreationRequestResponse extends BaseResponse {

}
