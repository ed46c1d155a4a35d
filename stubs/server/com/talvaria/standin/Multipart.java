/*
 * The back-end stand-in (not the app's real server): reads one uploaded part out of a
 * multipart/form-data request body (upload/file).
 */
package com.talvaria.standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Walks the body from one boundary delimiter to the next: a part's headers run to the first blank
 * line, and its content ends just before the CRLF that precedes the next delimiter. The name and
 * filename come from those headers, and a delimiter followed by "--" ends the walk.
 */
class Multipart {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final byte[] HEADER_END = {'\r', '\n', '\r', '\n'};

    static class Part {
        String name;
        String fileName;
        byte[] content;
    }

    /**
     * The part with the given form name, otherwise the first part that carries a file; null when
     * the body is not multipart or holds no such part.
     */
    static Part find(String contentType, byte[] body, String wanted) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return null;
        }
        byte[] delimiter = ("--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + m.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        Part firstFile = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int headerStart = start + 2;
            int headerEnd = indexOf(body, HEADER_END, headerStart);
            if (headerEnd < 0) {
                break;
            }
            int end = indexOf(body, next, headerEnd + 4);
            if (end < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher name = NAME.matcher(headers);
            part.name = name.find() ? name.group(1) : null;
            Matcher fileName = FILE_NAME.matcher(headers);
            part.fileName = fileName.find() ? fileName.group(1) : null;
            part.content = Arrays.copyOfRange(body, headerEnd + 4, end);
            if (wanted.equals(part.name)) {
                return part;
            }
            if (firstFile == null && part.fileName != null) {
                firstFile = part;
            }
            pos = end + 2;
        }
        return firstFile;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
