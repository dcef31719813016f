/*
 * Tests JsonSAX and JsonTag in three ways: JSON text is parsed into a tag tree and printed back
 * unchanged; an object is written as a tag and read back into a new object; and a field is read
 * under its nameTo name only when renaming is on.
 */
package com.elrotix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elrotix.util.fields.FieldAnnotation;
import com.elrotix.util.json.JsonSAX;
import com.elrotix.util.json.JsonTag;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class JsonTagTest {
  public static class Customer {
    /**
     * With renaming on, toObject reads this field from the key customer_name; with renaming off,
     * it reads it from name.
     */
    @FieldAnnotation(nameTo = "customer_name")
    public String name;
    public int patience;
    public List<String> wants;
    public int[] visits;
    public Map<String, Integer> tips;
    public Map<String, Customer> friends;
  }

  @Test
  public void jsonTextParsesToATreeAndPrintsBack() {
    String json = "{\"name\":\"bob\",\"order\":{\"burger\":\"cheese\"}}";
    JsonTag tag = JsonSAX.parseTag(json);
    assertEquals("bob", tag.getParameterValue("name"));
    assertEquals("cheese", tag.getJsonClildTag("order").getParameterValue("burger"));
    // The printed text equals the input only if key order and the compact form both survive the
    // round trip.
    assertEquals(json, tag.toString());
  }

  @Test
  public void objectToJsonTagAndBack() {
    Customer customer = new Customer();
    customer.name = "ann";
    customer.patience = 30;
    customer.wants = Arrays.asList("cola", "fries");
    customer.visits = new int[] {3, 1};
    customer.tips = new HashMap<>();
    customer.tips.put("monday", 5);
    customer.tips.put("tuesday", null); // left out, the rest of the map kept
    Customer friend = new Customer();
    friend.name = "bea";
    customer.friends = new HashMap<>();
    customer.friends.put("best", friend);

    // The object goes to a tag, the tag to text, the text back to a tag, then to a Customer with
    // renaming off. The list, the int array, both maps and the nested Customer must all come back.
    Customer back = JsonSAX.toObject(JsonSAX.parseTag(new JsonTag(customer).toString()), Customer.class, false);
    assertEquals("ann", back.name);
    assertEquals(30, back.patience);
    assertEquals(customer.wants, back.wants);
    assertArrayEquals(customer.visits, back.visits);
    assertEquals(Collections.singletonMap("monday", 5), back.tips);
    assertEquals("bea", back.friends.get("best").name);
  }

  @Test
  public void nameToRenameIsReadOnlyForSetMethod() {
    // patience arrives as the text "9" and must come out as the int 9, following the field's type.
    JsonTag tag = JsonSAX.parseTag("{\"customer_name\":\"tom\",\"patience\":\"9\"}");
    Customer renamed = JsonSAX.toObject(tag, Customer.class, true);
    assertEquals("tom", renamed.name);
    assertEquals(9, renamed.patience);
    // With renaming off, the customer_name key matches no field, so name stays null.
    assertNull(JsonSAX.toObject(tag, Customer.class, false).name);
  }
}
