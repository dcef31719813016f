/*
 * Checks the tag tree utility in both directions. XML text is parsed into a tree whose attributes,
 * child tags and text can be read, and the tree prints back to the same text. A plain object is
 * turned into a tag, printed, parsed again and mapped back onto a new object of its class, so each
 * field kind in Menu must survive the text round trip.
 */
package com.elrotix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.elrotix.util.tagx.TagX;
import com.elrotix.util.tagx.TagXUtil;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class TagXTest {
  /**
   * Public fields, one for each kind the converter must handle. Menu has no equals, so the second
   * test compares it field by field.
   */
  public static class Menu {
    public String name;
    public int burgers;
    public String[] drinks;
    public List<Integer> prices;
    public Map<String, Integer> stock;
    public int[] tables;
    public Class<?> kind;
  }

  @Test
  public void xmlTextParsesToATreeAndPrintsBack() throws Exception {
    String xml = "<shop name=\"corner\"><tray size=\"3\"/><note>open</note></shop>";
    TagX shop = TagXUtil.parseTag(xml);
    assertEquals("corner", shop.getParameterValue("name"));
    assertEquals(3, shop.getChildTag("tray").getParameterIntValue("size"));
    assertEquals("open", shop.getChildTag("note").getText());
    // toString(false) must give back the input exactly: the attribute order, the self-closed tray
    // and no added whitespace.
    assertEquals(xml, shop.toString(false));

    // entities are read as text, and written back escaped
    String marked = "<note by=\"&quot;bo&quot; &lt;chef&gt;\">fish &amp; chips</note>";
    TagX note = TagXUtil.parseTag(marked);
    assertEquals("\"bo\" <chef>", note.getParameterValue("by"));
    assertEquals("fish & chips", note.getText());
    assertEquals(marked, note.toString(false));
  }

  @Test
  public void objectToTagAndBackGivesAnEqualObject() throws Exception {
    Menu menu = new Menu();
    // The quote, ampersand and angle brackets must be escaped on output and decoded on input for
    // the name to come back equal.
    menu.name = "lunch & \"late\" <b>";
    menu.burgers = 4;
    menu.drinks = new String[] {"cola", "juice"};
    menu.prices = Arrays.asList(5, 7);
    menu.stock = Collections.singletonMap("beef", 12);
    menu.tables = new int[] {2, 4};
    menu.kind = Menu.class;

    TagX tag = TagXUtil.toTag(menu);
    // The tag goes through its printed text rather than straight back, so the text itself must
    // carry every field, the Class value included.
    Menu back = TagXUtil.toObject(TagXUtil.parseTag(tag.toString(false)), Menu.class);

    assertEquals(menu.name, back.name);
    assertEquals(4, back.burgers);
    assertArrayEquals(menu.drinks, back.drinks);
    assertEquals(menu.prices, back.prices);
    assertEquals(menu.stock, back.stock);
    assertArrayEquals(menu.tables, back.tables);
    assertEquals(Menu.class, back.kind);
  }
}
