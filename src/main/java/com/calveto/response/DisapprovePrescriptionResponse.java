/*
 * Carries only what BaseResponse holds, skipping unknown JSON properties when read.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DisapprovePrescriptionResponse extends BaseResponse {
}
