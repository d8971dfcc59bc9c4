/*
 * Has no fields or methods; serialized by Gson it becomes an empty JSON object.
 */
package com.renvilin.net.model.checkversion;

public class CheckVersionSubRequest {
}
