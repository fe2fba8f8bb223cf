/*
 * Adds nothing to BaseResponse; parsing reads only StatusCode and StatusMsg, skipping other keys.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApproveOrderResponse extends BaseResponse
{

}
