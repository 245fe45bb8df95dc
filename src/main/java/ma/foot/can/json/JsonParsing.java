/*
 * Turns an import JSON string into an ImportingDataDto with a new org.codehaus ObjectMapper on
 * each call, passing any parse error on to the caller as an IOException.
 */
package ma.foot.can.json;

import java.io.IOException;

import ma.foot.can.dto.ImportingDataDto;

import org.codehaus.jackson.map.ObjectMapper;

public class JsonParsing {
    public static void main(String[] args) throws IOException {
        JsonParsing jsonParsing = new JsonParsing();
        jsonParsing.jsonToJava(null);

    }

    public ImportingDataDto jsonToJava(String json) throws IOException {

        ObjectMapper mapper = new ObjectMapper();
        ImportingDataDto history = mapper.readValue(json, ImportingDataDto.class);
        return history;
    }
}
