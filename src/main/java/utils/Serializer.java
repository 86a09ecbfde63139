package utils;

import java.io.IOException;

import com.fasterxml.jackson.databind.ObjectMapper;

public class Serializer {
    /**
     * One mapper serves every call and is never reconfigured after creation.
     */
    private static ObjectMapper Mapper = new ObjectMapper();

    //Write an object as one line of JSON
    public static String toString(Object object) throws IOException {
        return Mapper.writeValueAsString(object);
    }
}
