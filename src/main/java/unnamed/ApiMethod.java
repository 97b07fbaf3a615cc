/*
 * Runtime-visible annotation that ApiRequest reads for the method name; value has no default, so
 * every use must give one.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* 接口方法名
* 
*/
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMethod {
	String value();
}
