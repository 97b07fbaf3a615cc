package unnamed;

import java.io.Serializable;

/**
 * 响应基类
 * 
 */
public class ApiResponse implements Serializable {

}
