/*
 * Adds only ignore-unknown reading on top of GetChemistDetailsResponseBase.
 */
package com.calveto.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistDetailsResponse extends GetChemistDetailsResponseBase {
}
