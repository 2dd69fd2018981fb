package app;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Stand-in for the application that the launcher hands off to, which is not part of this project:
 * it opens a plain main window.
 */
public class Application
{
   public Application()
   {
      JFrame frame = new JFrame("Application");
      frame.getContentPane().add(new JLabel("Started by the launcher.", SwingConstants.CENTER));
      frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
      frame.setSize(480, 320);
      frame.setLocationRelativeTo(null);
      frame.setVisible(true);
   }
}
