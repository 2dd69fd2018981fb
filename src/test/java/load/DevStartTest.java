package load;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DevStartTest
{
   public static boolean created = false;

   public static class Started
   {
      public Started()
      {
         created = true;
      }
   }

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void mainCreatesTheClassNamedByTheLoadClassProperty() throws Exception
   {
      File classPathFolder = new File(DevStartTest.class.getResource("/").toURI());
      new File(classPathFolder, "runsql.sh").createNewFile();
      new File(classPathFolder, "data").mkdir();
      new File(classPathFolder, "data/databases.txt").createNewFile();

      // JGoodies Looks reads the screen resolution, which a headless JVM has not: the Mac branch skips the look and feel.
      System.setProperty("os.name", "Mac OS X");
      System.setProperty("razorsql.dev", "true");
      System.setProperty("razorsql.class.loader", "load.d");
      System.setProperty("razorsql.load.class", Started.class.getName());
      System.setProperty("razorsql.home", folder.getRoot().getPath());

      RazorSQL.main(new String[0]);

      assertTrue(created);
      File scratch = new File(folder.getRoot(), "RazorSQL");
      assertTrue(new File(scratch, "logs").isDirectory());
      assertTrue(new File(scratch, "data").isDirectory());
      assertTrue(new File(scratch, "razorsql_launch_log.txt").isFile());
   }
}
