package load;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The fallback splash panel, shown when the splash picture can't be read: the title and the copyright.
 */
public class SplashTextPanel extends JPanel
{
   public SplashTextPanel(String title, String copyright)
   {
      super(new GridLayout(2, 1));

      add(new JLabel(title, SwingConstants.CENTER));
      add(new JLabel(copyright, SwingConstants.CENTER));
   }
}
