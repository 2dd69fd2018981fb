/*
 * Checks that SplashImage takes a readable image's size as its preferred size and throws
 * IOException for a file ImageIO cannot decode.
 */
package load;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplashImageTest
{
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void showsAReadableImageAtItsOwnSize() throws Exception
   {
      File png = folder.newFile("logo.png");
      // The sides differ, so swapped width and height would fail the check.
      ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);

      assertEquals(new Dimension(7, 5), new SplashImage(png.toURI().toURL()).getPreferredSize());
   }

   @Test(expected = IOException.class)
   public void throwsWhenTheImageCannotBeRead() throws Exception
   {
      File text = folder.newFile("logo.png");
      // ImageIO.read returns null when no reader accepts the bytes, and the constructor turns that
      // into IOException.
      Files.writeString(text.toPath(), "not an image");

      new SplashImage(text.toURI().toURL());
   }
}
