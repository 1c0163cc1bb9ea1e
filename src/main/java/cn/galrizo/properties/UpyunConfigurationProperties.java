package cn.galrizo.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The upyun.* properties that UpyunAutoConfiguration hands to the SDK's beans.
 */
@ConfigurationProperties(prefix = "upyun")
public class UpyunConfigurationProperties {

    private String bucket;

    private String operator;

    private String password;

    /**
     * Seconds; 30 is the SDK's own default.
     */
    private int timeout = 30;

    /**
     * The network line: telecom, cnc or ctt; any other value selects the v0 endpoint.
     */
    private String apiDomain = "auto";

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public void setApiDomain(String apiDomain) {
        this.apiDomain = apiDomain;
    }

}
