/*
 * Compiles a class into a temporary folder at run time, then checks that loader d finds that
 * folder's resources and classes only after addSearchURL.
 */
package load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class dTest
{
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void findsClassesAndResourcesOnlyThroughTheURLsGivenToAddSearchURL() throws Exception
   {
      File source = folder.newFile("Probe.java");
      Files.writeString(source.toPath(), "public class Probe {}");
      // run returns 0 on success and puts Probe.class beside the source; getSystemJavaCompiler
      // needs a JDK.
      assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));

      d loader = new d();
      // The parent loader cannot see the temporary folder.
      assertNull(loader.getResource("Probe.java"));

      loader.addSearchURL(folder.getRoot().toURI().toURL());

      assertNotNull(loader.getResource("Probe.java"));
      // assertSame shows that d defined Probe itself, since its parent cannot find the class.
      assertSame(loader, loader.loadClass("Probe").getClassLoader());
   }
}
