/*
 * Declares no fields, so Gson serializes an instance as an empty JSON object.
 */
package com.renvilin.net.model.autoplaylinks;

public class AutoPlayLinkSubRequest {
}
