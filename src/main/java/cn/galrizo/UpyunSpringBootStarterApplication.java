package cn.galrizo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * UpyunAutoConfiguration comes in as an auto-configuration, registered in META-INF/spring.
 */
@SpringBootApplication
public class UpyunSpringBootStarterApplication {

    public static void main(String[] args) {
        SpringApplication.run(UpyunSpringBootStarterApplication.class, args);
    }

}
