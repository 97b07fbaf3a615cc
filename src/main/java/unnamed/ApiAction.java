package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 接口方法名: the same as ApiMethod under its other name; ApiRequest reads either of the two.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiAction {
	/**
	 * Server method name sent with every request.
	 */
	String value();
}
