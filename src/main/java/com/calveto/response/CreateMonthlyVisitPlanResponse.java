/*
 * Adds no fields to BaseResponse and is marked Serializable; unknown JSON keys are ignored while
 * parsing.
 */
package com.calveto.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateMonthlyVisitPlanResponse extends BaseResponse implements Serializable
{

}
