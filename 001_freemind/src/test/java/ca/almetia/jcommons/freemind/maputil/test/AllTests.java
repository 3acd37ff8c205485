/*
 * Gathers the map utility and applicator test cases into one JUnit 3 suite, which a runner loads
 * through the static suite method.
 */
package ca.almetia.jcommons.freemind.maputil.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

    public static Test suite() {
        TestSuite suite = new TestSuite("Test for ca.almetia.jcommons.freemind.maputil.test");

        //$JUnit-BEGIN$
        suite.addTestSuite(MapUtilsTest.class);
        // A test class runs in this suite only if it is added here.
        suite.addTestSuite(ApplicatorTests.class);
        //$JUnit-END$

        return suite;
    }
}
