/*
 * Tokenizer that returns the next whitespace-delimited word, or the contents of a single- or
 * double-quoted string.
 */
package com.google.resting.json;

public class HTTPTokener
  extends JSONTokener
{
  public HTTPTokener(String s)
  {
    super(s);
  }
  
  public String nextToken()
    throws JSONException
  {
    StringBuilder sb = new StringBuilder();
    char c;
    do
    {
      c = next();
    } while (Character.isWhitespace(c));
    // A quoted string ends at the same quote character, with no escape handling. Any character
    // below a space, such as a line break or a zero, raises a syntax error.
    if ((c == '"') || (c == '\'')) {
      for (;;)
      {
        char ch = next();
        if (ch < ' ') {
          throw syntaxError("Unterminated string.");
        }
        if (ch == c) {
          return sb.toString();
        }
        sb.append(ch);
      }
    }
    // The whitespace or zero that ends a word is consumed but not added to the token.
    while ((c != 0) && (!Character.isWhitespace(c)))
    {
      sb.append(c);
      c = next();
    }
    return sb.toString();
  }
}
