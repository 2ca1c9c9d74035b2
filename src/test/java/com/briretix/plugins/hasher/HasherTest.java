/*
 * Checks the plugin's execute entry point: a stub callback records each PluginResult, so the tests
 * can assert on the status and message that a "hash" call produces, and on how other actions or a
 * short argument list are handled.
 */
package com.briretix.plugins.hasher;

import static org.junit.Assert.*;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HasherTest {
    /**
     * Holds the latest result sent through the stub callback; each execute call overwrites it.
     */
    private PluginResult result;

    private boolean execute(String action, String rawArgs) throws JSONException {
        // The callback is built with a null web view, and its override keeps the answer here
        // instead of sending it anywhere.
        return new Hasher().execute(action, rawArgs, new CallbackContext("1", null) {
            @Override public void sendPluginResult(PluginResult answer) { result = answer; }
        });
    }

    @Test
    public void hashAnswersRepeatedSha512() throws JSONException {
        assertTrue(execute("hash", "['abc',2]"));
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        assertEquals("NzqfOpAs9WEAO1E8lMUWS6SvE1y8TrTYVriepWCVI/Ewu+XkU+bGRbJ2WiZarrE5DILJExMIcGNs0Mjs+YDYUQ==", result.getStrMessage());
        // This overwrites result from the two-round call; only the message is checked again.
        assertTrue(execute("hash", "['abc',0]"));
        assertEquals("YWJj", result.getStrMessage());
    }

    @Test
    public void otherActionAndMissingRoundsFail() throws JSONException {
        assertFalse(execute("digest", "['abc',2]"));
        // A one-element array gives no rounds value, and execute is expected to throw rather than
        // return false.
        assertThrows(JSONException.class, () -> execute("hash", "['abc']"));
    }
}
