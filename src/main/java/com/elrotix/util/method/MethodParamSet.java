/*
 * Binds a reflected Method to an argument array so it can be filled and then invoked. init reads
 * the parameter types and, when a MethodAnnotation is present, maps each comma-separated paramName
 * to its position. set(int, ...) and set(String, ...) check each value against the declared type
 * through checkIndex, while the whole-array setters replace the array unchecked. parserJson and
 * parserXML build a set from a "params" element whose children line up with the parameters in
 * order. doMethod invokes with the collected array, and reset clears every field so init can be
 * run again.
 */
package com.elrotix.util.method;

import com.elrotix.util.clazz.ClazzUtil;
import com.elrotix.util.fields.FieldAnnotation;
import com.elrotix.util.json.JsonTag;
import com.elrotix.util.tagx.TagX;
import com.elrotix.util.tagx.TagXAnnotation;
import com.elrotix.util.tagx.TagXParser;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * 方法参数管理器
 */
@TagXAnnotation(skipDefault=true)
public class MethodParamSet {
	@FieldAnnotation(ignore=true)
	private Class<?>[] classes ;
	/**
	 * The only field not marked ignore=true; it holds one slot per declared parameter.
	 */
	private Object[] params ;
	@FieldAnnotation(ignore=true)
	private Method method ;
	@FieldAnnotation(ignore=true)
	private MethodAnnotation annotation ;
	@FieldAnnotation(ignore=true)
	private Hashtable<String, Integer> indexMap ;
	public MethodParamSet(){}
	
	public MethodParamSet(Method method){
		init(method) ;
	}
	
	/**
	 * For each position i, takes the i-th child of "params". Types with a TagXParser are parsed
	 * from its "value" attribute, others are built with toObject. A null result leaves the slot
	 * null, and a type mismatch is printed instead of thrown.
	 */
	public static final MethodParamSet parserJson(Method m , String json){
		JsonTag tag = new JsonTag(json) ;
		JsonTag paramsTag = tag.getJsonClildTag("params") ;
		MethodParamSet mps = new MethodParamSet(m) ;
		for(int i = 0 ; i < mps.classes.length ; i++){
			Class<?> clazz = mps.classes[i] ;
			Object o = null ;
			TagX cTag = paramsTag.getChildTagArray().get(i) ;
			TagXParser parser = TagXParser.get(clazz) ;
			if(parser != null){
				String source = cTag.getParameterValue("value") ;
				o = parser.parser(source) ;
				try {
					mps.set(i, o) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				o = cTag.toObject(clazz);
			}
			if(o != null){
				try {
					mps.set(i, o) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return mps ;
	}
	
	/**
	 * Same per-position mapping as parserJson, reading the params element through TagX.
	 */
	public static final MethodParamSet parserXML(Method m , String xml) throws Exception{
		TagX tag = new TagX(xml) ;
		TagX paramsTag = tag.getChildTag("params") ;
		MethodParamSet mps = new MethodParamSet(m) ;
		for(int i = 0 ; i < mps.classes.length ; i++){
			Class<?> clazz = mps.classes[i] ;
			Object o = null ;
			TagX cTag = paramsTag.getChildTagArray().get(i) ;
			TagXParser parser = TagXParser.get(clazz) ;
			if(parser != null){
				String source = cTag.getParameterValue("value") ;
				o = parser.parser(source) ;
				try {
					mps.set(i, o) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				o = cTag.toObject(clazz);
			}
			if(o != null){
				try {
					mps.set(i, o) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return mps ;
	}
	
	public final void init(Method method){
		this.method = method ;
		classes = method.getParameterTypes() ;
		params = new Object[classes.length] ;
		annotation = method.getAnnotation(MethodAnnotation.class) ;
		// Without the annotation, indexMap stays null, so set(String, Object) always throws while
		// index-based setting still works.
		if(annotation == null || annotation.paramName() == null) return ;
		
		indexMap = new Hashtable<String, Integer>() ;
		// Example: paramName "id, name" gives {id→0, name→1}; trim drops the space after the
		// comma.
		String[] strings = annotation.paramName().split(",") ;
		for(int i = 0 ; i < strings.length ; i ++) {
			String string = strings[i] ;
			indexMap.put(string.trim(), i) ;
		}
	}
	
	/**
	 * Replaces the array without checking its length or element types.
	 */
	public final void set(Object[] params){
		this.params = params ;
	}
	
	public final void set(MethodParamSet mps){
		//TODO 验证MethodParamSet的参数个数,以及各个参数的类型
		this.params = mps.params ;
	}
	
	public final void set(String name , Object param) throws Exception{
		if(indexMap == null) throw new Exception("MethodAnnotation not found , did u sign it ?~ ") ; 
		if(indexMap != null){
			Integer i = indexMap.get(name) ;
			// The message lists every declared name, not the one that was missing.
			if(i == null) throw new Exception("param not found : " + annotation.paramName()) ;
			this.set(i , param) ; 
		}
	}
	
	private final void checkIndex(int index , Object param) throws Exception{
		// Valid indexes run from 0 to length-1, so a two-parameter method accepts 0 and 1.
		if(index < 0 || index > classes.length - 1)
			throw new Exception("index error : param.length()" + classes.length + "    index " + index) ;
		// Because param.getClass() is called here, a null value cannot be stored through set.
		if(!ClazzUtil.isSame(param.getClass(), classes[index]))
			throw new Exception("param error : Class : " + classes[index].getName() + "    param " + param.getClass().getName()) ;
	}
	
	public final void set(int index , Object param) throws Exception{
		checkIndex(index , param) ;
		params[index] = param ;
	}
	
	/**
	 * Uses this set's array with the given method, which need not be the one passed to init.
	 */
	public final Object doMethod(Method method , Object sourceObj) throws Exception{
		return method.invoke(sourceObj , this.params) ;
	}
	
	public final Object doMethod(Object sourceObj) throws Exception{
		return method.invoke(sourceObj , this.params) ;
	}
	
	public final String[] getParamNames(){
		// Split without trimming, so these names keep any spaces that the indexMap keys lose.
		return annotation == null ? null : annotation.paramName().split(",") ;
	}
	
	public final Method getMethod(){
		return method ;
	}
	
	public final void reset(){
		method = null ;
		classes = null ;
		params = null ;
		annotation = null ;
		indexMap = null ;
	}
	
}
