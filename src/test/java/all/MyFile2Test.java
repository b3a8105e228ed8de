/*
 * Checks path normalization, which drops . and resolves .. while keeping names such as .b and ..c.
 * It also checks relative paths from a base, where a base with no trailing separator is still
 * treated as a folder.
 */
package all;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyFile2Test {
	@Test public void regulationAndReferencePaths() {
		assertEquals("/a/b/c", MyFile2.getRegulationPath("/a/./b/x/../c", "/"));
		assertEquals("/a", MyFile2.getRegulationPath("/a/b/..", "/"));
		assertEquals("a/b", MyFile2.getRegulationPath("./a/b", "/"));
		assertEquals("/a/.b/d", MyFile2.getRegulationPath("/a/.b/..c/../d", "/"));
		// Both sides normalize to /a/b, so the relative path is ".".
		assertEquals(".", MyFile2.getReferencePath("/a/./b", "/a/b/c/..", "/"));
		assertEquals("c/d", MyFile2.getReferencePath("/a/b/", "/a/b/c/d", "/"));
		assertEquals("../../x", MyFile2.getReferencePath("/a/b/c/", "/a/x", "/"));
		assertEquals("c", MyFile2.getReferencePath("/a/b", "/a/b/c", "/"));
		assertEquals("../c", MyFile2.getReferencePath("/a/b", "/a/c", "/"));
	}
}
