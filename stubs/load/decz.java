package load;

/**
 * Stand-in for the decoder behind RazorSQL.decode(String). The launcher's hidden strings stay hidden,
 * so this decodes nothing: it returns the bytes of the text as given.
 */
public class decz
{
   public byte[] decodeBuffer(String text)
   {
      return text.getBytes();
   }
}
