package cn.galrizo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Component scanning from cn.galrizo also picks up UpyunAutoConfiguration in its subpackage.
 */
@SpringBootApplication
public class UpyunSpringBootStarterApplication {

    public static void main(String[] args) {
        SpringApplication.run(UpyunSpringBootStarterApplication.class, args);
    }

}
