/*
 * Captures stdout around GetVersionCode.main and checks that it printed exactly 1.0.0, ignoring
 * leading and trailing whitespace.
 */
package air.com.talnenix.gacha;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
    @Test
    public void printsVersion() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            // Restored in finally, so a main that throws does not leave later tests writing into
            // the buffer.
            System.setOut(out);
        }
        assertEquals("1.0.0", buffer.toString().trim());
    }
}
