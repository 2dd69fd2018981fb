package load;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

/**
 * The splash picture: shows the image at the given URL at the image's own size.
 */
public class SplashImage extends JComponent
{
   private BufferedImage image;

   public SplashImage(URL imageURL) throws IOException
   {
      image = ImageIO.read(imageURL);

      if(image == null)
         throw new IOException("unable to read image: " + imageURL);

      setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
   }


   protected void paintComponent(Graphics g)
   {
      g.drawImage(image, 0, 0, this);
   }
}
