/*
 * Checks that MethodParamSet reads a method's arguments from XML or from JSON, one entry per
 * parameter in order. Each value's text becomes that parameter's type, and doMethod calls the
 * method on the object it is given.
 */
package com.elrotix.util;

import static org.junit.Assert.assertEquals;

import com.elrotix.util.method.MethodParamSet;
import java.lang.reflect.Method;
import org.junit.Test;

public class MethodParamSetTest {
  public static class Kitchen {
    public String cook(String dish, int count) {
      return count + " x " + dish;
    }
  }

  @Test
  public void parametersReadFromXmlAndJsonCallTheMethod() throws Exception {
    Method cook = Kitchen.class.getMethod("cook", String.class, int.class);
    MethodParamSet fromXml = MethodParamSet.parserXML(cook,
        "<call><params><String value=\"burger\"/><int value=\"2\"/></params></call>");
    assertEquals("2 x burger", fromXml.doMethod(new Kitchen()));

    // The JSON form lists the values in a params array; "3" must become the int count.
    MethodParamSet fromJson = MethodParamSet.parserJson(cook,
        "{\"params\":[{\"value\":\"fries\"},{\"value\":\"3\"}]}");
    assertEquals("3 x fries", fromJson.doMethod(new Kitchen()));
  }
}
