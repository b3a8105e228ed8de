/*
 * Holds a single File reference and defines no behaviour of its own.
 */
package all;

import java.io.File;

public class MyHttpServlet {
    File	file;
}
