/*
 * Checks the launcher's development start. One test calls RazorSQL.main in this JVM, with system
 * properties naming the class loader, the class to create and the home folder, then checks that
 * the class was built and the scratch folders and launch log exist. The other runs the launcher in
 * a child JVM in command-line mode and expects a non-zero exit. Before each test, marker files are
 * written into the test class-path folder.
 */
package load;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DevStartTest
{
   /**
    * Static, because the launcher builds Started by name and the test can reach only shared state;
    * nothing resets it.
    */
   public static boolean created = false;

   /**
    * Public, static and with a public no-argument constructor, so it can be created by its binary
    * name, load.DevStartTest$Started.
    */
   public static class Started
   {
      public Started()
      {
         created = true;
      }
   }

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Before
   public void markTheDevelopmentLocation() throws Exception
   {
      // getResource("/") gives the class-path output folder; toURI turns its URL into a file path.
      File classPathFolder = new File(DevStartTest.class.getResource("/").toURI());
      // These files are left in the class-path folder, outside the TemporaryFolder, so they
      // outlast the test.
      new File(classPathFolder, "runsql.sh").createNewFile();
      new File(classPathFolder, "data").mkdir();
      new File(classPathFolder, "data/databases.txt").createNewFile();
   }

   @Test
   public void mainCreatesTheClassNamedByTheLoadClassProperty() throws Exception
   {
      // JGoodies Looks reads the screen resolution, which a headless JVM has not: the Mac branch skips the look and feel.
      System.setProperty("os.name", "Mac OS X");
      System.setProperty("razorsql.dev", "true");
      System.setProperty("razorsql.class.loader", "load.d");
      System.setProperty("razorsql.load.class", Started.class.getName());
      // Scratch output goes under the temporary folder and is removed with it; these properties
      // stay set for later tests in this JVM.
      System.setProperty("razorsql.home", folder.getRoot().getPath());

      RazorSQL.main(new String[0]);

      assertTrue(created);
      // The launcher's files go in a RazorSQL folder under razorsql.home.
      File scratch = new File(folder.getRoot(), "RazorSQL");
      assertTrue(new File(scratch, "logs").isDirectory());
      assertTrue(new File(scratch, "data").isDirectory());
      assertTrue(new File(scratch, "razorsql_launch_log.txt").isFile());
   }

   /**
    * A child JVM lets the test read the exit code.
    */
   @Test
   public void commandLineModeExitsWithAnErrorWhenTheProcessorFailsToLoad() throws Exception
   {
      // The processor's class is named by a hidden string, which stays hidden: it cannot load.
      Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
         "-Drazorsql.dev=true", "-Drazorsql.class.loader=load.d", "-Drazorsql.home=" + folder.getRoot().getPath(),
         "-cp", System.getProperty("java.class.path"), "load.RazorSQL", "-export", "a", "b", "c", "d")
         .redirectErrorStream(true).redirectOutput(folder.newFile("out.txt")).start();

      // Output goes to a file so a full pipe cannot stall waitFor.
      assertNotEquals(0, run.waitFor());
   }
}
