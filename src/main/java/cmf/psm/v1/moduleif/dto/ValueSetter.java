/*
 * Describes how a value is obtained: a Function from a fixed enum, four int parameters where
 * Integer.MIN_VALUE marks an unused slot, and a build expression string. Instances are built
 * directly or from a PsmConfigValueSetter, whose function name is matched by str2Function. An
 * unrecognised name becomes Unknown, which isValid reports as invalid.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigValueSetter;

public class ValueSetter extends ModuleDto {
  /**
   * Every other int, including 0 and negative numbers, counts as a real parameter; only this value
   * is treated as unset by toString.
   */
  public static final int UnsetParam = Integer.MIN_VALUE;

  public enum Function {
    Unknown,
    getValue,
    getOid,
    getOidFromStart,
    getOidFromEnd
  }

  private Function function;
  private int      param1;
  private int      param2;
  private int      param3;
  private int      param4;
  private String   buildExpression;
  
  /**
   * Yields an invalid setter: function Unknown, all four parameters unset, buildExpression null.
   */
  public ValueSetter() {
    this(Function.Unknown, UnsetParam, UnsetParam, UnsetParam, UnsetParam);
  }
  
  /**
   * buildExpression is not set here and stays null.
   */
  public ValueSetter(Function function, int param1, int param2, int param3, int param4) {
    this.function = function;
    this.param1   = param1;
    this.param2   = param2;
    this.param3   = param3;
    this.param4   = param4;
  }
  
  public ValueSetter(PsmConfigValueSetter valueSetter) {
    // The name match is exact and case-sensitive, so "getvalue" maps to Unknown rather than
    // getValue.
    this.function = str2Function(valueSetter.getFunction());
    this.param1   = valueSetter.getParam1();
    this.param2   = valueSetter.getParam2();
    this.param3   = valueSetter.getParam3();
    this.param4   = valueSetter.getParam4();
    
    this.buildExpression = valueSetter.getBuildExpression();
  }
  
  /**
   * Appends each set parameter after a space, then always a space and the build expression. For
   * example, getOidFromEnd with params 2, 0 and two unset slots and a null expression gives
   * "getOidFromEnd 2 0 null".
   */
  @Override
  public String toString() {
    StringBuilder ret = new StringBuilder();
    ret.append(function.toString());
    if (param1 != UnsetParam) { ret.append(' '); ret.append(param1); }
    if (param2 != UnsetParam) { ret.append(' '); ret.append(param2); }
    if (param3 != UnsetParam) { ret.append(' '); ret.append(param3); }
    if (param4 != UnsetParam) { ret.append(' '); ret.append(param4); }
    ret.append(' ');
    ret.append(buildExpression);
    return ret.toString();
  }
  
  /**
   * Only the function decides validity; parameters and the build expression are not checked.
   */
  public boolean  isValid() {
    return function != Function.Unknown;
  }
  
  /**
   * Searches all enum constants linearly by name(). A null or unknown input matches none and
   * returns Unknown.
   */
  static Function str2Function(String function) {
    for (Function f : Function.values()) {
      if (f.name().equals(function)) return f;
    }
    return Function.Unknown;
  }
  
  public Function getFunction() { return this.function; }
  public void     setFunction(Function function) { this.function = function; }

  public int      getParam1() { return this.param1; }
  public void     setParam1(int param1) { this.param1 = param1; }
  
  public int      getParam2() { return this.param2; }
  public void     setParam2(int param2) { this.param2 = param2; }

  public int      getParam3() { return this.param3; }
  public void     setParam3(int param3) { this.param3 = param3; }

  public int      getParam4() { return this.param4; }
  public void     setParam4(int param4) { this.param4 = param4; }

  public String   getBuildExpression() { return this.buildExpression; }
  public void     setBuildExpression(String buildExpression) { this.buildExpression = buildExpression; }
} // class ValueSetter
