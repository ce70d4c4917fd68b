/*
 * Lombok-built holder of an HTTP reply: body bytes, body text, status code and headers.
 */
package ru.priribex.next;

import com.sun.net.httpserver.Headers;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
public class Response {
    private byte[] bodyAsBytes;
    private String bodyAsString;
    private int statusCode;
    private Headers headers;
}
