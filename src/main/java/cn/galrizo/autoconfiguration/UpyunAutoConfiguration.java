/*
 * Spring Boot auto-configuration that builds UPYUN SDK client beans from bound configuration
 * properties. It is active only when RestManager is on the classpath, and each bean backs off if
 * the application already defines a bean of that type. Every client is built from the same bucket,
 * operator and password. Only RestManager also gets a timeout and an API endpoint.
 */
package cn.galrizo.autoconfiguration;

import cn.galrizo.properties.UpyunConfigurationProperties;

import com.upyun.ConvertHandler;
import com.upyun.FormUploader;
import com.upyun.JigsawHandler;
import com.upyun.MediaHandler;
import com.upyun.ParallelUploader;
import com.upyun.RestManager;
import com.upyun.SerialUploader;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnClass(RestManager.class)
@EnableConfigurationProperties(UpyunConfigurationProperties.class)
public class UpyunAutoConfiguration {

    /**
     * Spring injects this field before any bean method below runs, and each method reads it at
     * call time.
     */
    @Autowired
    private UpyunConfigurationProperties properties;

    @Bean
    @ConditionalOnMissingBean
    public RestManager restManager() {
        RestManager restManager = new RestManager(properties.getBucket(), properties.getOperator(), properties.getPassword());
        // The timeout value is passed through unchanged.
        restManager.setTimeout(properties.getTimeout());
        // Pick the API endpoint for the configured network line
        switch (properties.getApiDomain()) {
            case "telecom":
                restManager.setApiDomain("https://v1.api.upyun.com");
                break;
            case "cnc":
                restManager.setApiDomain("https://v2.api.upyun.com");
                break;
            case "ctt":
                restManager.setApiDomain("https://v3.api.upyun.com");
                break;
            default:
                restManager.setApiDomain("https://v0.api.upyun.com");
        }
        return restManager;
    }

    @Bean
    @ConditionalOnMissingBean
    public SerialUploader serialUploader() {
        // This and the uploader and handler beans below receive only the credentials. The timeout
        // and API domain set on RestManager are not applied to them.
        return new SerialUploader(properties.getBucket(), properties.getOperator(), properties.getPassword());
    }

    @Bean
    @ConditionalOnMissingBean
    public ParallelUploader parallelUploader() {
        return new ParallelUploader(properties.getBucket(), properties.getOperator(), properties.getPassword());
    }

    @Bean
    @ConditionalOnMissingBean
    public FormUploader formUploader() {
        return new FormUploader(properties.getBucket(), properties.getOperator(), properties.getPassword());
    }

    @Bean
    @ConditionalOnMissingBean
    public MediaHandler mediaHandler() {
        return new MediaHandler(properties.getBucket(), properties.getOperator(), properties.getPassword());
    }

    @Bean
    @ConditionalOnMissingBean
    public ConvertHandler convertHandler() {
        return new ConvertHandler(properties.getBucket(), properties.getOperator(), properties.getPassword());
    }

    @Bean
    @ConditionalOnMissingBean
    public JigsawHandler jigsawHandler() {
        return new JigsawHandler(properties.getBucket(), properties.getOperator(), properties.getPassword());
    }

}
