/*
 * Tests four static helpers of RazorSQL against a temporary folder: makeURL, shouldRunArgs,
 * getUserHome and searchForFile.
 */
package load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RazorSQLTest
{
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void makeURLAcceptsAnInstallFolderAndRefusesOneWithAFileMissing() throws Exception
   {
      folder.newFile("razorsql.jar");
      folder.newFolder("data");
      File base = folder.newFile("data/base.ssql");
      URL install = folder.getRoot().toURI().toURL();

      // When each relative path exists under the install URL, makeURL returns that URL as given.
      assertEquals(install, RazorSQL.makeURL(install, "razorsql.jar", "data/base.ssql"));

      base.delete();
      // Removing just one of the two named files makes it return null.
      assertNull(RazorSQL.makeURL(install, "razorsql.jar", "data/base.ssql"));
   }

   @Test
   public void shouldRunArgsAcceptsEachCommandWithFiveArgumentsAndVersionAlone()
   {
      for(String command : new String[] {"-export", "-import", "-backup", "-execute", "-backuptable", "-compare"})
      {
         // Each command needs exactly four more arguments: five elements pass and four fail.
         assertTrue(command, RazorSQL.shouldRunArgs(new String[] {command, "a", "b", "c", "d"}));
         assertFalse(command, RazorSQL.shouldRunArgs(new String[] {command, "a", "b", "c"}));
      }

      // -version is the one command accepted with no arguments.
      assertTrue(RazorSQL.shouldRunArgs(new String[] {"-version"}));
      assertFalse(RazorSQL.shouldRunArgs(new String[] {"-other", "a", "b", "c", "d"}));
      assertFalse(RazorSQL.shouldRunArgs(new String[0]));
      // Null and empty arguments give false rather than an exception.
      assertFalse(RazorSQL.shouldRunArgs(null));
   }

   @Test
   public void getUserHomeFollowsTheHomeProperty()
   {
      System.setProperty("razorsql.home", folder.getRoot().getPath());

      assertEquals(folder.getRoot().getPath(), RazorSQL.getUserHome());
   }

   @Test
   public void searchForFilePrefersTheEntryThatNamesTheVersion() throws Exception
   {
      folder.newFolder("razorsql");
      // The version is appended straight to "razorsql" and must win over the plain "razorsql" and
      // "other".
      File versioned = folder.newFolder("razorsql" + RazorSQL.fullVersion);
      folder.newFolder("other");

      // toURI of a folder ends in a slash, so the expected URL does too.
      assertEquals(versioned.toURI().toURL(), RazorSQL.searchForFile(folder.getRoot().getPath()));
   }
}
